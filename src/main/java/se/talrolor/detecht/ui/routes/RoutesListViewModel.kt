/*
 * Holds place-search state in LiveData: the result list, the chosen query text and the chosen
 * result. All setters use postValue, which can be called from any thread but delivers the value
 * later on the main thread. getRouteQueries turns the chosen query into Firestore filters.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.detecht.data.local.PlacesSearchResult
import se.talrolor.detecht.data.local.QUERY_TYPE
import se.talrolor.detecht.data.local.QueryField
import se.talrolor.detecht.data.model.RouteField

class RoutesListViewModel : ViewModel() {

    private val _searchResults = MutableLiveData<java.util.ArrayList<PlacesSearchResult>>().apply {
        value = java.util.ArrayList<PlacesSearchResult>()
    }
    /**
     * This starts as an empty list, not null.
     */
    val searchResults: LiveData<java.util.ArrayList<PlacesSearchResult>> = _searchResults

    fun setSearchResults(results: java.util.ArrayList<PlacesSearchResult>) {
        _searchResults.postValue(results)
    }

    private val _chosenSearchQuery = MutableLiveData<String>().apply {
        value = null
    }
    val chosenSearchQuery: LiveData<String> = _chosenSearchQuery
    fun chooseSearchQuery(searchQuery: String?) {
        _chosenSearchQuery.postValue(searchQuery)
    }
    private val _chosenSearchResult = MutableLiveData<PlacesSearchResult>().apply {
        value = null
    }
    val chosenSearchResult: LiveData<PlacesSearchResult> = _chosenSearchResult
    fun chooseSearchResult(searchResult: PlacesSearchResult?) {
        _chosenSearchResult.postValue(searchResult)
    }

    /**
     * A query posted just before this call may not be in .value yet, because postValue delivers
     * asynchronously.
     */
    fun getRouteQueries(): java.util.ArrayList<QueryField> {
        val queries = java.util.ArrayList<QueryField>()
        // With no chosen query, the list comes back empty. Otherwise it holds one equality filter
        // on the route name field.
        _chosenSearchQuery.value?.let { query ->
            QueryField(RouteField.REGION.fieldName, query, QUERY_TYPE.EQUAL)
            queries.add(QueryField(RouteField.NAME.fieldName, query, QUERY_TYPE.EQUAL))
        }
        return queries
    }
}
