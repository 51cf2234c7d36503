/*
 * Callback interfaces through which route screens report a user's pick back to their host: a
 * scenery, a comment to delete, a filter item, a place search result, or a past search, which can
 * be reopened or removed.
 */
package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.data.local.FilterItem
import se.talrolor.detecht.data.local.PlacesSearchResult
import se.talrolor.detecht.data.local.SceneryItem
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.RouteCommentModel

interface OnClickScenery {
    fun onClick(sceneryItem: SceneryItem)
}

interface OnClickComment {
    fun clickedDelete(comment: RouteCommentModel)
}

interface OnClickFilterItem {
    fun clickedFilterItem(filterItem: FilterItem)
}

interface OnSearchResultSelected {
    fun onSelectedResult(result: PlacesSearchResult)
}

interface RecentSearchResultHandler {
    fun onPreviousSearchSelected(waypointModel: WaypointModel)
    fun onPreviousSearchDeleted(waypointModel: WaypointModel)
}
