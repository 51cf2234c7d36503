/*
 * Builds the five root tabs of the main screen and serves them to a ViewPager2 through
 * FragmentStateAdapter. On construction it scans the fragment manager for tab fragments that
 * already exist and creates only the missing ones, so the fixed list in fragments always has five
 * entries in tab order. createFragment and getItem then read from that same list, and the first
 * tab is either the deals or the social feed screen, chosen by remote config.
 */
package se.talrolor.detecht.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.talrolor.detecht.data.managers.FirebaseRemoteConfigManager
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.deals.DealsFragment
import se.talrolor.detecht.ui.friends.FriendsFragment
import se.talrolor.detecht.ui.map.MapRootFragment
import se.talrolor.detecht.ui.profile.ProfileRootFragment
import se.talrolor.detecht.ui.routes.RoutesRootFragment
import se.talrolor.detecht.ui.socialfeed.SocialFeedFragment

class MainAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Holds exactly five tabs whose positions are fixed by the list built in init: 0 is social
     * feed or deals, 1 routes, 2 map, 3 friends, 4 profile.
     */
    var fragments: ArrayList<RootFragment>

    init {
        // Reuse fragments the manager already holds (e.g. after recreation) before creating new ones
        var socialOrDealsFragment: Fragment? = null
        var routesRootFragment: Fragment? = null
        var mapRootFragment: Fragment? = null
        var friendsFragment: Fragment? = null
        var profileRootFragment: Fragment? = null

        // If the manager holds two fragments of the same kind, the later one in the list
        // overwrites the earlier and is the one reused.
        fragmentManager.fragments.forEach {
            when (it) {
                is SocialFeedFragment, is DealsFragment -> {
                    socialOrDealsFragment = it
                    return@forEach
                }
                is RoutesRootFragment -> {
                    routesRootFragment = it
                    return@forEach
                }
                is MapRootFragment -> {
                    mapRootFragment = it
                    return@forEach
                }
                is FriendsFragment -> {
                    friendsFragment = it
                    return@forEach
                }
                is ProfileRootFragment -> {
                    profileRootFragment = it
                    return@forEach
                }
            }
        }
        // The first cast needs SocialFeedFragment and DealsFragment to be RootFragment subtypes or
        // it throws; the other casts only see fragments already matched by their own type check.
        fragments = arrayListOf<RootFragment>(
            (socialOrDealsFragment as RootFragment?) ?: checkTabToShow(),
            (routesRootFragment as RoutesRootFragment?) ?: RoutesRootFragment.newInstance(),
            (mapRootFragment as MapRootFragment?) ?: MapRootFragment.newInstance(),
            (friendsFragment as FriendsFragment?) ?: FriendsFragment.newInstance(),
            (profileRootFragment as ProfileRootFragment?) ?: ProfileRootFragment.newInstance()
        )
    }

    /**
     * Runs only when no social or deals fragment was found, so a reused first tab stays as it was
     * even if the remote config value has since changed.
     */
    private fun checkTabToShow(): RootFragment = if(FirebaseRemoteConfigManager.hideSocialFeed()) DealsFragment.newInstance() else SocialFeedFragment.newInstance()

    /**
     * Out-of-range positions fall back to the first tab: with five fragments, position 7 returns
     * fragments[0].
     */
    override fun createFragment(position: Int): Fragment =
        if (position < fragments.size) fragments[position] else fragments[0]

    override fun getItemCount(): Int = fragments.size

    /**
     * Unlike createFragment, this has no fallback and throws for a position outside 0 to 4.
     */
    fun getItem(position: Int) = fragments[position]
}
