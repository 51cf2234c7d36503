/*
 * Builds the fragment for each routes pager page; only the MY_TRACKED page differs, showing
 * UploadMenuRoutesRootFragment instead of a RoutesListRootFragment.
 */
package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.talrolor.detecht.data.utils.RoutesQuery

/** The five pages of the routes pager, in RoutesQuery.index order. */
class RoutesAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val pages = arrayOf(
        RoutesQuery.DISCOVER, RoutesQuery.FRIENDS, RoutesQuery.FAVORITES, RoutesQuery.MY_TRACKED, RoutesQuery.MY_PLANNED
    )

    override fun getItemCount() = pages.size

    /**
     * Position 3 gives the upload menu root, and position 4 gives a list root for MY_PLANNED.
     */
    override fun createFragment(position: Int): Fragment =
        if (pages[position] == RoutesQuery.MY_TRACKED) UploadMenuRoutesRootFragment.newInstance()
        else RoutesListRootFragment.newInstance(pages[position])
}
