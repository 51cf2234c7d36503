/*
 * Eight scenery choices, each binding a Scenery value to a title and two icon resources. The items
 * are private singletons reached either through the ordered sceneries list or through one getter
 * each. Both paths yield the same instances, so an item from a getter equals, and is identical to,
 * its entry in the list.
 */
package se.talrolor.detecht.data.local

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Scenery

private val forest: SceneryItem = SceneryItem(
    scenery = Scenery.FOREST,
    title = R.string.Forest,
    notChosenIcon = R.drawable.forest,
    chosenIcon = R.drawable.forest_empty
)

private val city: SceneryItem = SceneryItem(
    scenery = Scenery.CITY,
    title = R.string.City,
    notChosenIcon = R.drawable.city,
    chosenIcon = R.drawable.city_empty
)

private val coast: SceneryItem = SceneryItem(
    scenery = Scenery.COAST,
    title = R.string.Coast,
    notChosenIcon = R.drawable.coast,
    chosenIcon = R.drawable.coast_empty
)

private val mountain: SceneryItem = SceneryItem(
    scenery = Scenery.MOUNTAIN,
    title = R.string.Mountain,
    notChosenIcon = R.drawable.mountain,
    chosenIcon = R.drawable.mountain_empty
)

private val offRoad: SceneryItem = SceneryItem(
    scenery = Scenery.OFF_ROAD,
    title = R.string.Offroad,
    notChosenIcon = R.drawable.off_road,
    chosenIcon = R.drawable.off_road_empty
)

private val curvy: SceneryItem = SceneryItem(
    scenery = Scenery.CURVY,
    title = R.string.Curvy,
    notChosenIcon = R.drawable.curvy,
    chosenIcon = R.drawable.curvy_empty
)

private val fast: SceneryItem = SceneryItem(
    scenery = Scenery.FAST,
    title = R.string.Fast,
    notChosenIcon = R.drawable.fast,
    chosenIcon = R.drawable.fast_empty
)

private val fields: SceneryItem = SceneryItem(
    scenery = Scenery.FIELDS,
    title = R.string.Field,
    notChosenIcon = R.drawable.fields,
    chosenIcon = R.drawable.fields_empty
)



/**
 * Renamed because the default getter getSceneries() would clash with the function of that name
 * below.
 */
@get:JvmName("sceneries")
val sceneries: ArrayList<SceneryItem> = arrayListOf(
    forest,
    city,
    coast,
    mountain,
    offRoad,
    curvy,
    fast,
    fields,
)

/**
 * Each getter returns the one shared instance, not a copy.
 */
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
 * Returns the shared mutable list in the order forest, city, coast, mountain, off-road, curvy,
 * fast, fields.
 */
fun getSceneries(): ArrayList<SceneryItem> {
    return sceneries
}
