/*
 * Route road preferences, each carrying the key used with the route planner and string resources
 * for its name and description.
 */
package se.talrolor.detecht.data.enums

import se.talrolor.detecht.R

enum class RoadType(val routePlannerKey: String, val nameResource: Int, val descriptionResource: Int) {

    FAST("highway", R.string.fast_road_type, R.string.fast_road_type_description),
    AVOID_HIGHWAY("avoid_highway", R.string.avoid_highway_road_type, R.string.avoid_highway_road_type_description),
    CURVY("curvy", R.string.curvy_road_type, R.string.curvy_road_type_description),
    TWISTY("twisty", R.string.twisty_road_type, R.string.twisty_road_type_description);

    /**
     * Both CURVY and TWISTY count as curvy.
     */
    fun isCurvy(): Boolean = this == CURVY || this == TWISTY

    companion object {
        fun parseFromRoutePlanner(routePlannerKey: String): RoadType {
            // Unknown keys fall back to AVOID_HIGHWAY, so "twisty" gives TWISTY but "scenic" gives
            // AVOID_HIGHWAY.
            return values().firstOrNull { it.routePlannerKey == routePlannerKey } ?: AVOID_HIGHWAY
        }
    }
}
