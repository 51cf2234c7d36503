/*
 * Shows place search results as a list inside a RoutesListFragment parent. When the view is
 * created, it takes the parent's result listener and the RoutesListViewModel scoped to the parent.
 * It then rebuilds the list adapter each time searchResults emits.
 */
package se.talrolor.detecht.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R

/**
 * A fragment representing a list of Items.
 */
class PlacesSearchResultFragment : Fragment(){

    companion object {
        @JvmStatic
        fun newInstance() = PlacesSearchResultFragment()
    }

    private lateinit var listener: OnSearchResultSelected
    private lateinit var routesListViewModel: RoutesListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set the adapter

        val view = inflater.inflate(R.layout.fragment_placessearchresult_list, container, false)
        // The cast throws if the direct parent fragment is not a RoutesListFragment.
        val routesListFragment = parentFragment as RoutesListFragment
        this.listener = routesListFragment.onSearchResultListener

        // Scoping to the parent gives this fragment the same RoutesListViewModel instance as every
        // other caller that scopes to that parent.
        this.routesListViewModel = ViewModelProvider(this.parentFragment!!).get(
            RoutesListViewModel::class.java)

        // Observing with viewLifecycleOwner stops updates once this view is destroyed. Each
        // emitted list gets a new adapter instead of updating the old one.
        routesListViewModel.searchResults.observe(viewLifecycleOwner, { list ->
            view.findViewById<RecyclerView>(R.id.list).adapter = PlacesSearchResultRecyclerViewAdapter(list, this.listener)
        })

        return view
    }
}
