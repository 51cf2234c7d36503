/*
 * Supplies the profile screen's pager tabs as fragments built once at construction. The list
 * depends on whose profile it is: another user gets garage/gallery, routes and statistics, plus a
 * user feed when withPosts is true; the own profile adds planned routes and a personal feed, for
 * five tabs. The pager and getItem both read this one list, and setScrollEnabled forwards to every
 * tab that supports scroll control.
 */
package se.talrolor.detecht.ui.profile

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.ui.common.ScrollController
import se.talrolor.detecht.ui.routes.PlannedRoutesListRootFragment
import se.talrolor.detecht.ui.routes.RoutesListRootFragment
import se.talrolor.detecht.ui.socialfeed.SocialFeedListFragment
import se.talrolor.detecht.ui.socialfeed.SocialFeedListType

class ProfileAdapter(
    fragment: Fragment,
    userId: String? = null,
    isOtherUser: Boolean,
    withPosts: Boolean = true
) : FragmentStateAdapter(fragment) {

    /**
     * Tab order here defines pager positions; for another user with withPosts false there are
     * three tabs, with it true four.
     */
    private val fragments = if (isOtherUser) {
        arrayListOf(
            GarageAndGalleryFragment.newInstance(userId),
            RoutesListRootFragment.newInstance(RoutesQuery.USER_ROUTES, userId),
            StatisticsListFragment.newInstance(userId),
        ).apply {
            // Skipping the add leaves the feed tab out entirely, so getItemCount drops to three.
            if (!withPosts) return@apply
            add(SocialFeedListFragment.newInstance(SocialFeedListType.USER, false))
        }
    } else {
        arrayListOf(
            GarageAndGalleryFragment.newInstance(userId),
            RoutesListRootFragment.newInstance(RoutesQuery.USER_ROUTES, userId),
            PlannedRoutesListRootFragment.newInstance(userId, true),
            StatisticsListFragment.newInstance(userId),
            SocialFeedListFragment.newInstance(SocialFeedListType.YOU, false)
        )
    }

    /**
     * Returns the same pre-built instance each time instead of creating a new one; a position
     * beyond the list throws.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Out-of-range positions fall back to the first tab: with three tabs, position 4 yields the
     * garage/gallery fragment. A negative position still throws.
     */
    fun getItem(position: Int): Fragment {
        return if (position < fragments.size) fragments[position] else fragments[0]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Tabs not implementing ScrollController are skipped; the same event reaches every one that
     * does.
     */
    fun setScrollEnabled(enabled: Boolean, event: MotionEvent) {
        fragments.forEach {
            if (it is ScrollController) {
                it.setScrollEnabled(enabled, event)
            }
        }
    }
}
