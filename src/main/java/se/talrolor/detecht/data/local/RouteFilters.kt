/*
 * Defines the sorting and filtering terms for route lists. A FilterAttribute names the stored
 * route field to order by and a FilterMode gives the Firestore direction, while LocalRouteFilter
 * covers filtering of results already loaded. initialFilterItems hands out a fresh map keyed by
 * attribute on each read, so changes to one caller's items never reach another's.
 */
package se.talrolor.detecht.data.local

import com.google.firebase.firestore.Query
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteField

enum class QUERY_TYPE { EQUAL, GREATER, LESS, IN_ARRAY, IN_ARRAY_ANY }

/** NONE is an inactive sort item. */
enum class FilterMode(val queryDirection: Query.Direction?) {
    NONE(null), ASCENDING(Query.Direction.ASCENDING), DESCENDING(Query.Direction.DESCENDING)
}

/** The route field each sort item orders by; popularity orders by the number of comments. */
enum class FilterAttribute(val routeField: RouteField) {
    /**
     * Example: DATE orders by the startTimestamp field.
     */
    POPULARITY(RouteField.NR_OF_COMMENTS), DATE(RouteField.START_TIMESTAMP), DURATION(RouteField.DURATION),
    ELEVATION(RouteField.ELEVATION)
}

/** value is how a saved filter names its item. */
enum class FilterItemType(val value: String) {
    POPULARITY("popularity"), DATE("date"), DURATION("duration"), ELEVATION("elevation")
}

/** Filters routes in memory, after the query. */
interface LocalRouteFilter {
    fun filter(routes: ArrayList<Route>): ArrayList<Route>
}

/** A new map of the sort items, all inactive, on every read. */
val initialFilterItems: HashMap<FilterAttribute, FilterItem>
    get() = hashMapOf(
        FilterAttribute.POPULARITY to FilterItem(FilterItemType.POPULARITY, R.string.Popularity, FilterAttribute.POPULARITY),
        FilterAttribute.DATE to FilterItem(FilterItemType.DATE, R.string.Date, FilterAttribute.DATE),
        FilterAttribute.DURATION to FilterItem(FilterItemType.DURATION, R.string.Duration, FilterAttribute.DURATION),
        FilterAttribute.ELEVATION to FilterItem(FilterItemType.ELEVATION, R.string.Elevation, FilterAttribute.ELEVATION)
    )
