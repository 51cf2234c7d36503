package se.talrolor.detecht.data.local

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Scenery

/**
 * Each scenery is a single shared instance. The getters below and the sceneries list hand out the
 * same objects, so identity comparisons between them hold.
 */
private val forest: SceneryItem = SceneryItem(
    scenery = Scenery.FOREST,
    title = R.string.Forest,
    backgroundImg = R.drawable.forest,
    selectedBackgroundImg = R.drawable.forest_empty
)

private val city: SceneryItem = SceneryItem(
    scenery = Scenery.CITY,
    title = R.string.City,
    backgroundImg = R.drawable.city,
    selectedBackgroundImg = R.drawable.city_empty
)

private val coast: SceneryItem = SceneryItem(
    scenery = Scenery.COAST,
    title = R.string.Coast,
    backgroundImg = R.drawable.coast,
    selectedBackgroundImg = R.drawable.coast_empty
)

private val mountain: SceneryItem = SceneryItem(
    scenery = Scenery.MOUNTAIN,
    title = R.string.Mountain,
    backgroundImg = R.drawable.mountain,
    selectedBackgroundImg = R.drawable.mountain_empty
)

private val offRoad: SceneryItem = SceneryItem(
    scenery = Scenery.OFF_ROAD,
    title = R.string.Offroad,
    backgroundImg = R.drawable.off_road,
    selectedBackgroundImg = R.drawable.off_road_empty
)

private val curvy: SceneryItem = SceneryItem(
    scenery = Scenery.CURVY,
    title = R.string.Curvy,
    backgroundImg = R.drawable.curvy,
    selectedBackgroundImg = R.drawable.curvy_empty
)

private val fast: SceneryItem = SceneryItem(
    scenery = Scenery.FAST,
    title = R.string.Fast,
    backgroundImg = R.drawable.fast,
    selectedBackgroundImg = R.drawable.fast_empty
)

private val fields: SceneryItem = SceneryItem(
    scenery = Scenery.FIELDS,
    title = R.string.Field,
    backgroundImg = R.drawable.fields,
    selectedBackgroundImg = R.drawable.fields_empty
)



/**
 * The order of this list is the order getSceneries returns. It contains each item exactly once.
 */
private val sceneries: ArrayList<SceneryItem> = arrayListOf(
    forest,
    city,
    coast,
    mountain,
    offRoad,
    curvy,
    fast,
    fields,
)

fun getCity(): SceneryItem {
    return city
}

fun getCoast(): SceneryItem {
    return coast
}

fun getCurvy(): SceneryItem {
    return curvy
}

fun getFast(): SceneryItem {
    return fast
}

fun getFields(): SceneryItem {
    return fields
}

fun getForest(): SceneryItem {
    return forest
}

fun getMountain(): SceneryItem {
    return mountain
}

fun getOffRoad(): SceneryItem {
    return offRoad
}

/**
 * Returns the shared mutable list itself, not a copy, so callers must not modify it.
 */
fun getSceneries(): ArrayList<SceneryItem> {
    return sceneries
}
