/*
 * Binds rows of a search list from one of two sources: saved previous searches when there are any,
 * otherwise place search results. getItemCount and onBindViewHolder choose the source by the same
 * size check, so each bound position indexes the list that was counted. Previous-search rows show
 * a delete button and report selection and deletion to the optional recentSearchResultHandler.
 * Result rows hide that button and report clicks to onSelectedListener.
 */
package se.talrolor.detecht.ui.routes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.PlacesSearchResult
import se.talrolor.detecht.data.local.WaypointModel

/**
 * [RecyclerView.Adapter] that can display a [PlacesSearchResult].
 */
class PlacesSearchResultRecyclerViewAdapter(
    private val searchResults: ArrayList<PlacesSearchResult>,
    private val onSelectedListener: OnSearchResultSelected,
    private val previousSearches: ArrayList<WaypointModel> = arrayListOf(),
    val recentSearchResultHandler: RecentSearchResultHandler? = null
) : RecyclerView.Adapter<PlacesSearchResultRecyclerViewAdapter.ViewHolder>() {

    /**
     * With 2 previous searches and 10 results, this returns 2. Results are counted only while
     * previousSearches is empty.
     */
    override fun getItemCount(): Int {
        val listToUse = if(previousSearches.size > 0) { previousSearches } else { searchResults }
        return listToUse.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(previousSearches.size > 0) {
            val previousSearch = previousSearches[position]
            holder.deleteSearchButton.visibility = View.VISIBLE
            holder.name.text = previousSearch.title

            // With no handler, this bind sets no click listeners on the row.
            recentSearchResultHandler?.let {
                holder.container.setOnClickListener {
                    recentSearchResultHandler.onPreviousSearchSelected(previousSearch)
                }
                holder.deleteSearchButton.setOnClickListener { view ->
                    recentSearchResultHandler.onPreviousSearchDeleted(previousSearch)
                    // Disabling the clicked button blocks further delete clicks on that view.
                    view.isEnabled = false
                }
            }
        } else {
            val searchResult = searchResults[position]
            // GONE hides the button and also frees its space, since result rows offer no delete
            // action here.
            holder.deleteSearchButton.visibility = View.GONE
            holder.name.text = searchResult.name

            holder.container.setOnClickListener {
                onSelectedListener.onSelectedResult(searchResult)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val initialTextView = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_placessearchresult, parent, false)
        return ViewHolder(initialTextView)
    }

    /**
     * Finds the row's three views once, when the holder is created, so each bind reuses them
     * instead of searching again.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val deleteSearchButton : ImageButton = view.findViewById(R.id.deleteSearchButton)
        val container: LinearLayout = view.findViewById(R.id.container)
    }

}
