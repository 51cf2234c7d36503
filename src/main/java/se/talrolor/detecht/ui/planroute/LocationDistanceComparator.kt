/*
 * Orders Points by ascending distance to the fixed location given at construction, so sorting puts
 * the nearest point first.
 */
package se.talrolor.detecht.ui.planroute

import com.mapbox.geojson.Point

import kotlin.comparisons.compareValues

import se.talrolor.detecht.data.extensions.distanceTo

class LocationDistanceComparator(
    private val location: Point
): Comparator<Point> {

    override fun compare(loc1: Point, loc2: Point): Int {
        return compareValues(loc1.distanceTo(location), loc2.distanceTo(location))
    }
}
