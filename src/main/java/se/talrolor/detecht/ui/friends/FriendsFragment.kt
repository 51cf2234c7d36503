/*
 * Hosts a two-page ViewPager2 with all users at position 0 and the friends list at position 1. The
 * pager is linked to a tab bar that stays hidden until the search field gains focus or holds a
 * query. Search text goes into the activity-scoped FirestoreViewModel as LiveData, and that
 * model's isSearchingUsers value comes back to drive a spinner. onViewCreated builds the pager,
 * adapter and tabs in a fixed order, then selects the friends tab. Analytics screen events are
 * sent on resume, when the tabs hide, and on page changes while the tabs are visible.
 */
package se.talrolor.detecht.ui.friends

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.DebounceOnQueryTextListener
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.databinding.FriendsFragmentBinding
import se.talrolor.detecht.ui.common.RootFragment

class FriendsFragment : RootFragment(R.id.map_view) {

    private lateinit var binding: FriendsFragmentBinding
    lateinit var fragments: Array<Fragment>
    private lateinit var pagerAdapter: FragmentStateAdapter
    var showTabs = false
    private lateinit var viewModel: FriendsViewModel
    lateinit var viewPager2PageChangeCallback: ViewPager2PageChangeCallback
    /**
     * Holds only the text from the second listener callback; the focus and page handlers test it
     * for blank to decide whether to stay in search mode.
     */
    private var searchQuery = ""
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    private fun setTab(index: Int) {
        binding.topTabBar.getTabAt(index)?.select()
    }

    private fun setupSearchBar() {
        // Gaining focus enters search mode: the tabs appear and the all-users tab is chosen.
        // Losing focus with a blank query hides the tabs and returns to the friends tab, while a
        // non-blank query keeps them visible.
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                shouldShowTabs(true)
                if (binding.topTabBar.selectedTabPosition == 1) {
                    setTab(0)
                }

                if (binding.pager.currentItem == 0) {
                    if (searchQuery.isBlank()) {
                        shouldShowHint(true)
                    }
                }
            } else {
                if (searchQuery.isBlank()) {
                    shouldShowTabs(false)
                }

                shouldShowHint(false)
                if (binding.topTabBar.selectedTabPosition == 0) {
                    if (searchQuery.isBlank()) {
                        setTab(1)
                    }
                }
            }
        }
        binding.searchView.setOnQueryTextListener(
            DebounceOnQueryTextListener(
                binding.searchView,
                {
                    // Example: typing "a" on page 0 shows the hint and posts isSearchingUsers
                    // false, while "ab" hides the hint and posts true. Off page 0, both are false.
                    shouldShowHint(it.length < 2 && binding.pager.currentItem == 0)
                    firestoreViewModel.isSearchingUsers.postValue(it.length > 1 && binding.pager.currentItem == 0)
                    // postValue delivers on the main thread later, so several posts made before
                    // dispatch leave only the last value.
                    firestoreViewModel.searchTextInstant.postValue(it.toLowerCase())
                },
                {
                    searchQuery = it
                    firestoreViewModel.searchText.postValue(it.toLowerCase())
                }
            )
        )
    }

    private fun setupTopTabBar() {
        // Needs the pager adapter and viewModel set first, which onViewCreated does before calling
        // this. Each position's title is stored in viewModel and read back.
        TabLayoutMediator(binding.topTabBar, binding.pager) { tab, position ->
            when (position) {
                0 -> viewModel.setTabTitle(getString(R.string.All_users))
                1 -> viewModel.setTabTitle(getString(R.string.TABS_fourth))
            }

            tab.text = viewModel.topTabTitle
            tab.select()
        }
            .attach()
    }

    private fun shouldShowHint(value: Boolean) {
        binding.textView.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    private fun shouldShowSearchSpinner(value: Boolean) {
        binding.searchSpinner.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    private fun shouldShowTabs(value: Boolean) {
        showTabs = value

        binding.topTabBar.visibility = if (value) View.VISIBLE else View.GONE
        // Hiding the tabs means leaving search mode, so the plain friends screen is tracked again.
        if (!value) {
            MixpanelService.Screen.track(context, Screen.FRIENDS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.friends_fragment,
            container,
            false
        )
        binding.friendsToolbar.title = getString(R.string.TABS_fourth)
        binding.friendsToolbar.setHideBackButton(true)
        binding.friendsToolbar.setHideAction(true)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.pager.unregisterOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        EventService.setScreenName(EventScreen.friendsScreen)
        MixpanelService.Screen.track(context, Screen.FRIENDS)
        // A new callback is made and registered on every resume and unregistered in onPause, so
        // only page changes while resumed and with tabs shown are tracked. Pages other than 0 and
        // 1 send a null state.
        viewPager2PageChangeCallback = ViewPager2PageChangeCallback { page ->
            if (showTabs) {
                val state = when (page) {
                    0 -> ScreenState.ALL
                    1 -> ScreenState.FRIENDS
                    else -> null
                }
                MixpanelService.Screen.track(context, Screen.SEARCH_FRIENDS, state)
            }
        }
        binding.pager.registerOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(FriendsViewModel::class.java)

        // With two pages, a limit of 2 keeps both created, so neither list is rebuilt when
        // switching tabs.
        binding.pager.offscreenPageLimit = 2

        val pageChangeCallback = ViewPager2PageChangeCallback { page ->
            requireView().findViewById<ViewPager2>(R.id.pager)
                .setCurrentItem(page, false)

            if (page == 1) {
                shouldShowHint(false)
                shouldShowSearchSpinner(false)
            } else if (page == 0) {
                // Page 0 shows the hint and the spinner's current state only while no query is
                // recorded. With a query, their visibility is left as it was.
                if (searchQuery.isBlank()) {
                    shouldShowHint(true)
                    shouldShowSearchSpinner(firestoreViewModel.isSearchingUsers.value == true)
                }
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        fragments = arrayOf(
            AllUsersFragment(),
            FriendsListFragment()
        )
        // Returns the same instances held in fragments, AllUsersFragment then FriendsListFragment,
        // matching tab positions 0 and 1.
        pagerAdapter = object : FragmentStateAdapter(this) {

            private val fragmentNames = arrayOf(
                getString(R.string.TABS_fourth),
                getString(R.string.All_users)
            )

            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        firestoreViewModel.isSearchingUsers.observe(viewLifecycleOwner, Observer { isQuerying ->
            shouldShowSearchSpinner(isQuerying)
        })

        binding.pager.adapter = pagerAdapter
        // Swiping is off, so pages change only through the tab bar or setTab.
        binding.pager.isUserInputEnabled = false

        setupTopTabBar()
        // Runs after the mediator is attached, so the tab at index 1 exists to select.
        setTab(1)
        setupSearchBar()
    }

    companion object {
        const val INDEX: Int = 3

        fun newInstance(): FriendsFragment {
            return FriendsFragment()
        }
    }
}
