/*
 * Holds the route-list filter state (sort item, geohash precision, chosen sceneries and a distance
 * range) as LiveData. The state is restored from SharedPrefManager when the view model is built
 * and written back in saveFilterToSharedPref, which onCleared also calls. mediatorActiveFilters
 * turns the state into one count of non-default filters. The getters turn the state into inputs
 * for loading routes: a geohash QueryField, a RouteQueryOrder and in-memory LocalRouteFilter
 * objects.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.firestore.Query

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import se.talrolor.detecht.data.local.FilterAttribute
import se.talrolor.detecht.data.local.FilterItem
import se.talrolor.detecht.data.local.FilterMode
import se.talrolor.detecht.data.local.LocalRouteFilter
import se.talrolor.detecht.data.local.QUERY_TYPE
import se.talrolor.detecht.data.local.QueryField
import se.talrolor.detecht.data.local.RouteQueryOrder
import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.local.initialFilterItems
import se.talrolor.detecht.data.local.sceneries
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteField
import se.talrolor.detecht.data.utils.convertLengthUnit

@HiltViewModel
class FilterRoutesViewModel @Inject constructor(
    private val sharedPrefManager: SharedPrefManager
) : ViewModel() {

    companion object {
        const val TAG = "FilterRoutesViewModel"
        private const val MIN_DISTANCE = 0
        private const val MAX_DISTANCE = 999
    }
    /**
     * Read once at construction and declared above the LiveData fields, because Kotlin runs
     * property initializers in declaration order and each field below starts from this value.
     */
    private val savedFilter = sharedPrefManager.getRoutesFilter()


    private val _filterItems =
        MutableLiveData<HashMap<FilterAttribute, FilterItem>>().apply {
            value = filterItemFromSharedPrefString(savedFilter.filterItem)
        }
    val filterItems: LiveData<HashMap<FilterAttribute, FilterItem>> = _filterItems

    // Route within ViewModel
    private val _routesWithin = MutableLiveData<Int>().apply {
        value = savedFilter.routesWithin
    }
    val routesWithin: LiveData<Int> = _routesWithin

    private val _chosenSceneryFilters = MutableLiveData<ArrayList<SceneryItem>>().apply {
        value = chosenSceneriesFromSharedPrefString(savedFilter.selectedSceneries)
    }
    val chosenSceneryFilters: LiveData<ArrayList<SceneryItem>> = _chosenSceneryFilters

    private val _minDistanceFilter = MutableLiveData<Int>().apply {
        value = savedFilter.minDistance
    }
    val minDistanceFilter: LiveData<Int> = _minDistanceFilter

    private val _maxDistanceFilter = MutableLiveData<Int>().apply {
        value = savedFilter.maxDistance
    }
    val maxDistanceFilter: LiveData<Int> = _maxDistanceFilter

    /**
     * The count recomputes only when scenery, sort items or routesWithin change. Distance changes
     * are not sources, so updateDistanceDone posts the count by hand. Each callback adds the four
     * counters: two sceneries, a changed distance range, default sort and precision 3 give 2+1+0+0
     * = 3.
     */
    val mediatorActiveFilters = MediatorLiveData<Int>().apply {
        addSource(chosenSceneryFilters) {
            value =
                getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters() +
                        getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin()
        }
        addSource(filterItems) {
            value =
                getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters() +
                        getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin()
        }
        addSource(routesWithin) {
            value =
                getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters() +
                        getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin()
        }
    }

    /**
     * Parses the ";"-joined names written by getChosenSceneriesSharedPrefString. Names matching no
     * scenery are dropped, and the result follows the order of sceneries, not of the string.
     */
    private fun chosenSceneriesFromSharedPrefString(
        sharedPrefString: String
    ): ArrayList<SceneryItem> {
        val chosenSceneryStringItems = sharedPrefString.split(";")
        return ArrayList(sceneries.filter {
            chosenSceneryStringItems.contains(it.scenery.fieldName)
        })
    }

    /**
     * Expects "type;DIRECTION". The first token picks the item by type.value and the last token
     * picks a FilterMode by its query direction name. With one token, first and last are the same.
     * An unknown direction falls back to DESCENDING.
     */
    private fun filterItemFromSharedPrefString(
        sharedPrefString: String
    ): HashMap<FilterAttribute, FilterItem> {
        val filterString = sharedPrefString.split(";")
        val savedFilterItem = initialFilterItems.values.firstOrNull {
            it.type.value == filterString.firstOrNull()
        }
        if (savedFilterItem != null) {
            val direction = filterString.lastOrNull()
            val filterMode = FilterMode.values().firstOrNull {
                it.queryDirection?.name == direction
            }
            savedFilterItem.filterMode = filterMode ?: FilterMode.DESCENDING
            val savedItems = initialFilterItems
            savedItems[savedFilterItem.filterAttribute] = savedFilterItem
            return savedItems
        } else {
            val defaultItems = initialFilterItems
            defaultItems[FilterAttribute.POPULARITY]?.filterMode = FilterMode.DESCENDING
            return defaultItems
        }
    }

    private fun getChosenSceneriesSharedPrefString(): String {
        val chosenSceneriesList = getChosenSceneryStrings()
        // Sorting makes the stored string independent of selection order: choosing "b" then "a"
        // stores "a;b".
        chosenSceneriesList.sort()
        return if (chosenSceneriesList.isEmpty()) {
            ""
        } else {
            chosenSceneriesList.reduce { acc, s -> "$acc;$s" }
        }
    }

    private fun getFilterItemSharedPrefString(): String {
        // With no active item an empty string is stored, which the parser then treats as the
        // default popularity sort.
        val activeFilter = getActiveFilter() ?: return ""
        return "${activeFilter.type.value};${activeFilter.filterMode.queryDirection?.name
            ?: Query.Direction.DESCENDING.name}"
    }

    /**
     * Counts as one filter when either bound differs from 0..999, whichever bound moved.
     */
    internal fun getNumberOfActiveDistanceFilters(): Int {
        val numOfDistanceFilters =
            if (minDistanceFilter.value!! != MIN_DISTANCE ||
                maxDistanceFilter.value!! != MAX_DISTANCE) { 1 } else { 0 }
        return if (numOfDistanceFilters == 1) 1 else 0
    }

    internal fun getNumberOfActiveFilterItems(): Int {
        // Only POPULARITY in DESCENDING mode counts as default. Any other active item, or none at
        // all, counts as one.
        val numOfFilterItems =
            if (getActiveFilter()?.filterAttribute == FilterAttribute.POPULARITY &&
                getActiveFilter()?.filterMode == FilterMode.DESCENDING) { 0 } else { 1 }
        return numOfFilterItems
    }

    internal fun getNumberOfActiveRoutesWithin(): Int {
        val numOfRoutesWithin =
            if (routesWithin.value != null && routesWithin.value == 3) { 0 } else { 1 }
        return numOfRoutesWithin
    }

    internal fun getNumberOfActiveSceneries(): Int {
        val numOfActiveSceneries = chosenSceneryFilters.value!!.size
        return numOfActiveSceneries
    }

    /**
     * Resets every value the counters check to its default, so the count drops to 0 once the
     * posted values arrive. The posts are asynchronous, so values read right after this call may
     * still be the old ones. Only the popularity item's mode is set here. Other items keep their
     * modes.
     */
    fun clearAllFilters() {
        _minDistanceFilter.postValue(MIN_DISTANCE)
        _maxDistanceFilter.postValue(MAX_DISTANCE)
        getCurrentFilters().firstOrNull {
            it.filterAttribute == FilterAttribute.POPULARITY
        }?.apply {
            filterMode = FilterMode.DESCENDING
            val currentFilters = initialFilterItems
            currentFilters[this.filterAttribute] = this
            _filterItems.postValue(currentFilters)
        }

        _chosenSceneryFilters.postValue(arrayListOf())
        _routesWithin.postValue(3)
    }

    /** Returns the current active filter. **/
    fun getActiveFilter(): FilterItem? {
        val filterItems = filterItems.value ?: return null
        // The first item whose mode is not NONE wins. HashMap gives no iteration order, so if
        // several items are set, which one returns is not fixed.
        val activeFilter = filterItems.values.firstOrNull {
            it.filterMode != FilterMode.NONE }
        return activeFilter
    }

    /** Returns the scenery filters as an Array of Strings **/
    fun getChosenSceneryStrings(): ArrayList<String> {
        val returnItems = arrayListOf<String>()
        chosenSceneryFilters.value!!.forEach {
            returnItems.add(it.scenery.fieldName)
        }
        return returnItems
    }

    /** Returns all currently available filters. **/
    fun getCurrentFilters(): ArrayList<FilterItem> {
        val filters = arrayListOf<FilterItem>()
        filterItems.value?.let {
            // Fixed display order. Attributes missing from the map are skipped.
            val filterItems = listOf(
                FilterAttribute.POPULARITY,
                FilterAttribute.DATE,
                FilterAttribute.DURATION,
                FilterAttribute.ELEVATION
            )
            filterItems.forEach { filterItem ->
                it[filterItem]?.let { item -> filters.add(item) }
            }
        }
        return filters
    }

    /** Provides the geohash query for the routes collection, or null without geohashes. **/
    fun getDistanceFromQuery(geohashes: ArrayList<String> = arrayListOf()): QueryField? {
        // An empty list gives null, meaning no location condition. Otherwise routes match if any
        // of their geohashes is in the list.
        return if (geohashes.isNotEmpty()) {
            QueryField(RouteField.GEOHASHES.fieldName,
                geohashes, QUERY_TYPE.IN_ARRAY_ANY)
        } else null
    }

    /** Filters the incoming routes in memory by distance. **/
    fun getLocalDistanceFilter(distanceUnit: DistanceUnit): LocalRouteFilter {
        return object : LocalRouteFilter {
            override fun filter(routes: ArrayList<Route>): ArrayList<Route> {
                val minDistance = minDistanceFilter.value ?: MIN_DISTANCE
                val maxDistance = maxDistanceFilter.value ?: MAX_DISTANCE
                // The minimum is inclusive and the maximum exclusive. With 0..999, a length of 999
                // in the chosen unit is excluded. The bounds are read when filter runs, not when
                // the object is made.
                return ArrayList(routes.filter {
                    val length = convertLengthUnit(distanceUnit, it.distance)
                    minDistance <= length && length < maxDistance })
            }
        }
    }

    /** Filters the incoming routes in memory by scenery. **/
    fun getLocalSceneryFilter(): LocalRouteFilter {
        return object : LocalRouteFilter {
            override fun filter(routes: ArrayList<Route>): ArrayList<Route> {
                // Read on each call, so later toggles apply to the same filter object.
                val chosenSceneryStrings = getChosenSceneryStrings()
                val filteredRoutes = routes.filter {
                    // A route must have every chosen scenery. With none chosen, containsAll is
                    // true and all routes pass.
                    it.scenery.containsAll(chosenSceneryStrings) }
                return ArrayList(filteredRoutes)
            }
        }
    }

    fun getMaxDistance(): Int {
        return MAX_DISTANCE
    }

    fun getMinDistance(): Int {
        return MIN_DISTANCE
    }

    /** Provides the query order for the routes collection depending on the current filters. **/
    fun getQueryOrder(): RouteQueryOrder? {
        val activeFilter = getActiveFilter()
        // Only an ordering item yields an order, and its mode must then have a query direction.
        // Otherwise the result is null.
        val usableActiveFilter = if (activeFilter != null && activeFilter.isOrderBy) {
            val routeField = activeFilter.filterAttribute.routeField
            val direction = activeFilter.filterMode.queryDirection!!
            return RouteQueryOrder(routeField, direction)
        } else {
            null
        }
        return usableActiveFilter
    }

    fun isSearchingNearby(): Boolean {
        // Requires an active filter. It is true when that filter does not order the query.
        return !getActiveFilter()!!.isOrderBy
    }

    // region Public functions
    override fun onCleared() {
        super.onCleared()
        saveFilterToSharedPref()
    }

    /** Saves the current filter to shared preferences. */
    fun saveFilterToSharedPref() {
        // Null values fall back to the defaults the counters treat as inactive.
        val filter = SharedPrefFilter(
            this.routesWithin.value ?: 3, // 3 is the default value
            getFilterItemSharedPrefString(),
            minDistanceFilter.value ?: MIN_DISTANCE,
            maxDistanceFilter.value ?: MAX_DISTANCE,
            getChosenSceneriesSharedPrefString()
        )
        sharedPrefManager.setRoutesFilter(filter)
    }

    /** Toggles the passed scenery in the active scenery filters .**/
    fun toggleScenery(sceneryItem: SceneryItem) {
        // The list is changed in place and the same instance is posted again, which still notifies
        // observers.
        val activeScenery = chosenSceneryFilters.value!!
        if (activeScenery.contains(sceneryItem)) { activeScenery.remove(sceneryItem) }
        else { activeScenery.add(sceneryItem) }

        _chosenSceneryFilters.postValue(activeScenery)
    }

    fun updateDistanceDone() {
        mediatorActiveFilters.postValue(
            getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters()
                    + getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin())
    }

    /** Updates the filterMode in the filter. **/
    fun updateFilterItem(filterItem: FilterItem) {
        val currentFilters = initialFilterItems
        currentFilters[filterItem.filterAttribute] = filterItem
        _filterItems.postValue(currentFilters)
    }

    /** Updates the max distance filter. **/
    fun updateMaxDistance(distance: Int) {
        // Only the upper limit is checked here. Nothing keeps the minimum below the maximum.
        if (distance <= MAX_DISTANCE) {
            _maxDistanceFilter.postValue(distance)
        }
    }

    /** Updates the min distance filter. **/
    fun updateMinDistance(distance: Int) {
        // Only the lower limit is checked here. The maximum is not compared.
        if (distance >= MIN_DISTANCE) {
            _minDistanceFilter.postValue(distance)
        }
    }

    /** Updates the precision at which the routes' geohashes are being compared. **/
    fun updateRoutesWithin(precision: Int) {
        // Values outside 2..4 reset to the default. For example, 5 becomes 3.
        if (precision in 2..4) {
            _routesWithin.postValue(precision)
        } else {
            _routesWithin.postValue(3)
        }
    }
    // endregion
}
