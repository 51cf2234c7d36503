/*
 * Describes a route request as waypoint coordinates plus a road type and three avoid flags.
 * Equality and hashing use only those fields and ignore routeName, so two requests that differ
 * only in name count as the same.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.enums.RoadType

data class RouteSettings(
    val coordinates: ArrayList<Coordinate>,
    var roadType: RoadType,
    var avoidFerries: Boolean,
    var avoidTolls: Boolean,
    var avoidUnpaved: Boolean
) {
    var routeName: String? = null

    /**
     * Equal only for the same class, the same coordinates in the same order, and matching road
     * type and flags. The size check comes first so that indexing m.coordinates cannot go out of
     * range.
     */
    override fun equals(other: Any?): Boolean {
        if (other?.javaClass == javaClass) {
            val m = other as? RouteSettings ?: return false
            if (coordinates.size != m.coordinates.size) return false
            coordinates.forEachIndexed { i, coordinate ->
                if (coordinate != m.coordinates[i]) return false
            }
            return roadType == m.roadType && avoidFerries == m.avoidFerries && avoidTolls == m.avoidTolls && avoidUnpaved == m.avoidUnpaved
        }
        return false
    }

    /**
     * Hashes the same fields equals compares, keeping equal settings at equal hashes.
     */
    override fun hashCode(): Int {
        var result = coordinates.hashCode()
        result = 31 * result + roadType.hashCode()
        result = 31 * result + avoidFerries.hashCode()
        result = 31 * result + avoidTolls.hashCode()
        result = 31 * result + avoidUnpaved.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouteSettings(coordinates=$coordinates, roadType=$roadType, avoidFerries=$avoidFerries, avoidTolls=$avoidTolls, avoidUnpaved=$avoidUnpaved)"
    }
}
