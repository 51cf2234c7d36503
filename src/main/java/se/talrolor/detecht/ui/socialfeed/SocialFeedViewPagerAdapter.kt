/*
 * Gives ViewPager2 four pages, each a SocialFeedListFragment built for one feed list type.
 */
package se.talrolor.detecht.ui.socialfeed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SocialFeedViewPagerAdapter(val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    /**
     * Keep this count in step with the index mapping below, which covers positions 0 to 3.
     */
    override fun getItemCount() = 4


    override fun createFragment(position: Int): Fragment {
        val type = getQueryFromIndex(position)
        return SocialFeedListFragment.newInstance(type)
    }


    /**
     * Positions map in order to GLOBAL, LOCAL, FRIENDS and YOU; any other index falls back to
     * GLOBAL.
     */
    private fun getQueryFromIndex(index: Int): SocialFeedListType {
        return when (index) {
            0 -> SocialFeedListType.GLOBAL
            1 -> SocialFeedListType.LOCAL
            2 -> SocialFeedListType.FRIENDS
            3 -> SocialFeedListType.YOU
            else -> SocialFeedListType.GLOBAL
        }
    }
}
