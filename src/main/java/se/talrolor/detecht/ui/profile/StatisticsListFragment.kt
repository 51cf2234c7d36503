/*
 * Shows driving statistics for either the signed-in user or another viewed user as weekly, monthly
 * or yearly lists, with three buttons choosing which metric the lists display. Statistics LiveData
 * from CurrentUserViewModel or from the parent fragment's ViewingProfileViewModel fills the raw
 * weekly, monthly and yearly lists. The setup*Adapter methods then filter them by the selected
 * year, pad gaps with empty entries and build one GraphStatisticsAdapter per period. The
 * selectedStats and selectedYear LiveData fields decide which adapter is attached to monthList and
 * trigger rebuilds. Every setup step in onCreateView relies on binding and the view models being
 * assigned first.
 */
package se.talrolor.detecht.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import java.util.Calendar

import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.DrivingStatistics
import se.talrolor.detecht.data.model.getDistanceUnitFromString
import se.talrolor.detecht.data.utils.getCurrentYear
import se.talrolor.detecht.databinding.StatisticsListFragmentBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.TabActivityCommunicator

/**
 * Registered as the click listener of the three segmented buttons, so onClick only receives those
 * buttons.
 */
class StatisticsListFragment : Fragment(), View.OnClickListener {

    /**
     * Null when newInstance was called without an id.
     */
    private var userId: String? = null
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var viewingProfileViewModel: ViewingProfileViewModel

    internal lateinit var binding: StatisticsListFragmentBinding
    internal lateinit var tabActivityCommunicator: TabActivityCommunicator
    private lateinit var yearListAdapter: GraphStatisticsAdapter
    private lateinit var weekListAdapter: GraphStatisticsAdapter
    private lateinit var monthListAdapter: GraphStatisticsAdapter

    private val segmentedControlButtons = arrayListOf<Button>()
    /**
     * Index into segmentedControlButtons (0 sessions, 1 distance, 2 time); every newly built
     * adapter receives it, so rebuilt lists keep the metric that is currently selected.
     */
    private var currentTabIndex = 0

    /**
     * Popup menu item ids are positions in years and stats, so both lists must keep their order
     * while a menu is shown.
     */
    internal val years = arrayListOf<Int>()
    internal val stats = arrayListOf<String>()
    /**
     * Both start as null; setupYearSelector and setupStatisticsSelector post the defaults (current
     * year, monthly).
     */
    internal val selectedYear = MutableLiveData<Int?>().apply { value = null }
    internal val selectedStats = MutableLiveData<String?>().apply { value = null }

    /**
     * The padded, sorted lists that were last handed to the week and month adapters.
     */
    private var currentMonthlyStatistics = arrayListOf<DrivingStatistics>()
    private var currentWeeklyStatistics = arrayListOf<DrivingStatistics>()

    /**
     * Raw lists, replaced on every statistics emission in startStatisticObserver.
     */
    private var yearlyStatistics = arrayListOf<DrivingStatistics>()
    private var monthlyStatistics = arrayListOf<DrivingStatistics>()
    private var weeklyStatistics = arrayListOf<DrivingStatistics>()

    internal var isOtherUser = false
    /**
     * Sum of sessions over all weekly entries; 0 switches to the empty-state view.
     */
    internal var hasStats = 0
    /**
     * Holds the this_user text until the observed profile supplies a first name.
     */
    internal var firstName: String = ""

    companion object {
        /**
         * A null userId is stored as-is; AuthManager.isOtherUser then decides whether the profile
         * belongs to someone else.
         */
        fun newInstance(userId: String? = null): StatisticsListFragment {
            val fragment = StatisticsListFragment()
            val args = Bundle()
            args.putString(ARG_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_USER_ID = "USER_ID"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.statistics_list_fragment, container, false)

        arguments?.let {
            userId = it.getString(ARG_USER_ID)
            isOtherUser = AuthManager.isOtherUser(userId)
        }

        // Throws if the fragment is not nested in a parent fragment; the view model is shared with
        // that parent.
        viewingProfileViewModel =
            ViewModelProvider(requireParentFragment()).get(ViewingProfileViewModel::class.java)
        // Throws ClassCastException if the host activity does not implement
        // TabActivityCommunicator.
        tabActivityCommunicator = activity as TabActivityCommunicator
        firstName = getString(R.string.this_user)
        // These calls must come after the view models and communicator are assigned, because the
        // observers they register read them.
        setupEmptyStatistics()
        observeDistanceUnit()
        startStatisticObserver()
        setupStatistics()
        setupYearSelector()
        setupStatisticsSelector()

        return binding.root
    }

    private fun observeDistanceUnit() {
        // Every profile emission with a distance unit that can be parsed rebuilds all three
        // adapters; if parsing yields null, nothing is rebuilt.
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) { user ->
            user.distanceUnit.run { getDistanceUnitFromString(this) }?.let { distanceUnit ->
                setupWeekAdapters(distanceUnit)
                setupMonthAdapter(distanceUnit)
                setupYearAdapter(distanceUnit)
            }
        }
    }

    /**
     * The source of statistics depends on isOtherUser: a viewed user gets the "no tracked rides"
     * text, while the signed-in user gets a button that switches tabs.
     */
    private fun setupEmptyStatistics() {
        if (isOtherUser) {
            viewingProfileViewModel.viewedProfileStatistics.observe(viewLifecycleOwner) { watch ->
                hasStats = 0
                watch.weekly.forEach {
                    hasStats += it.sessions
                }
                val userProfileLiveData = if (isOtherUser)
                    viewingProfileViewModel.viewedProfile else currentUserViewModel.currentUserProfile

                userProfileLiveData.observe(viewLifecycleOwner) { user ->
                    firstName = user.firstName ?: firstName
                    if (isOtherUser && hasStats == 0) {
                        binding.statisticView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.missingStatsMainText.text = "$firstName ${getString(R.string.tracked_rides_yet)}"
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.statisticView.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            currentUserViewModel.currentUserStatistics.observe(viewLifecycleOwner) { watch ->
                hasStats = 0
                watch.weekly.forEach {
                    hasStats += it.sessions
                }
                val userProfileLiveData = if (isOtherUser)
                    viewingProfileViewModel.viewedProfile else currentUserViewModel.currentUserProfile

                userProfileLiveData.observe(viewLifecycleOwner) { user ->
                    firstName = user.firstName ?: firstName
                    if (!isOtherUser && hasStats == 0) {
                        binding.statisticView.visibility = View.GONE
                        binding.emptyViewCurrent.visibility = View.VISIBLE
                        binding.emptyStatsButton.setOnClickListener {
                            // Switches the host activity's tab through the communicator.
                            tabActivityCommunicator.setTab(2)
                        }
                    } else {
                        binding.emptyViewCurrent.visibility = View.GONE
                        binding.statisticView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Example: selected year equals the join year and the user joined in March, so Calendar.MONTH
     * is 2 (zero-based) and placeholders cover months 2..11. Data entries for the selected year
     * stay even when they fall before that range.
     */
    private fun setupMonthAdapter(distanceUnit: DistanceUnit) {
        val currentFilteredMonths = monthlyStatistics.filter { it.year == selectedYear.value }
        val completeFilteredMonths = ArrayList(currentFilteredMonths)
        val monthlySkeletonArray = arrayListOf<DrivingStatistics>()

        val observedProfile = if (isOtherUser)
            viewingProfileViewModel.viewedProfile else currentUserViewModel.currentUserProfile

        // When the profile has no value yet, the current time is used, so in the current year only
        // months from the present month onwards are padded.
        val joinedMemberSince =
            observedProfile.value?.memberSince?.toDate()?.run {
                Calendar.getInstance().apply {
                    time = this@run
                }
            } ?: Calendar.getInstance()

        // In the year the user joined, only months from the join month onwards are listed
        if (selectedYear.value == null ||
            selectedYear.value != joinedMemberSince.get(Calendar.YEAR)
        ) {
            (0..11).forEach { monthlySkeletonArray.add(DrivingStatistics("month", year = selectedYear.value, month = it)) }
        } else {
            (joinedMemberSince.get(Calendar.MONTH)..11).forEach { monthlySkeletonArray.add(DrivingStatistics("month", year = selectedYear.value, month = it)) }
        }

        // Adds a placeholder only for skeleton months that have no data entry, so each month
        // appears once in the list.
        monthlySkeletonArray.forEach { monthlySkel ->
            completeFilteredMonths.find { monthlySkel.month == it.month }.run {
                if (this == null) {
                    completeFilteredMonths.add(monthlySkel)
                }
            }
        }
        val filteredMonths = completeFilteredMonths.sortedBy { it.month }
        currentMonthlyStatistics = ArrayList(filteredMonths)

        // activity!! throws if the fragment is detached when a rebuild runs.
        monthListAdapter = GraphStatisticsAdapter(
            activity!!,
            distanceUnit,
            currentMonthlyStatistics,
            currentTabIndex
        )

        // Attaches the adapter right away only when monthly is showing; otherwise the
        // selectedStats observer attaches it when monthly is picked.
        if (selectedStats.value == getString(R.string.monthly))
            binding.monthList.adapter = monthListAdapter
    }

    /**
     * Button order here defines the tab indices used by onClick and the adapters; sessions starts
     * selected to match currentTabIndex 0.
     */
    private fun setupStatistics() {
        segmentedControlButtons.clear()
        segmentedControlButtons.addAll(listOf(binding.sessionsButton, binding.distanceButton, binding.timeButton))
        segmentedControlButtons.forEach {
            it.isSelected = false
            it.setOnClickListener(this)
        }
        binding.sessionsButton.isSelected = true
    }

    /**
     * The selected value is matched against localized strings, so the observer and the menu must
     * use the same resources.
     */
    private fun setupStatisticsSelector() {
        val weekly = getString(R.string.weekly)
        val monthly = getString(R.string.monthly)
        val yearly = getString(R.string.yearly)

        selectedStats.observe(viewLifecycleOwner) { stat ->
            stat?.let {
                binding.statisticSelectorText.text = stat.toString()
            }
            when (stat) {
                weekly -> {
                    binding.monthList.adapter = weekListAdapter
                    binding.yearSelector.visibility = View.VISIBLE
                }
                monthly -> {
                    binding.monthList.adapter = monthListAdapter
                    binding.yearSelector.visibility = View.VISIBLE
                }
                yearly -> {
                    // yearListAdapter exists only after a statistics, profile or distance-unit
                    // emission has built it, hence the guard.
                    if (::yearListAdapter.isInitialized) binding.monthList.adapter = yearListAdapter
                    binding.yearSelector.visibility = View.GONE
                }
            }
        }

        // The order here fixes the menu ids: 0 weekly, 1 monthly, 2 yearly.
        stats.add(weekly)
        stats.add(monthly)
        stats.add(yearly)

        if (selectedStats.value == null) {
            // postValue delivers the default on the main loop, after the observer above has been
            // registered.
            selectedStats.postValue(monthly)
        }
        binding.statisticSelector.setOnClickListener {
            // A new popup is built on every tap from the current stats list.
            val popupMenu = PopupMenu(context, binding.statisticSelector)
            popupMenu.apply {
                stats.forEachIndexed { idx, stat ->
                    menu.add(Menu.NONE, idx, Menu.NONE, stat)
                }

                setOnMenuItemClickListener { menuItem ->
                    selectedStats.postValue(stats[menuItem.itemId])
                    true
                }
                show()
            }
        }
    }

    /**
     * Works like setupMonthAdapter but with WEEK_OF_YEAR: joining in week 10 of the selected year
     * gives placeholders for weeks 10..52, which is 43 entries. Data entries outside that range
     * are kept.
     */
    private fun setupWeekAdapters(distanceUnit: DistanceUnit) {
        val currentFilteredWeeks = weeklyStatistics.filter { it.year == selectedYear.value }
        val completeFilteredWeeks = ArrayList(currentFilteredWeeks)
        val weeklySkeletonArray = arrayListOf<DrivingStatistics>()

        val observedProfile = if (isOtherUser)
            viewingProfileViewModel.viewedProfile else currentUserViewModel.currentUserProfile
        val joinedMemberSince =
            observedProfile.value?.memberSince?.toDate()?.run {
                Calendar.getInstance().apply {
                    time = this@run
                }
            } ?: Calendar.getInstance()

        // In the year the user joined, only weeks from the join week onwards are listed
        if (selectedYear.value == null ||
            selectedYear.value != joinedMemberSince.get(Calendar.YEAR)
        ) {
            (1..52).forEach { weeklySkeletonArray.add(DrivingStatistics("week", year = selectedYear.value, week = it)) }
        } else {
            (joinedMemberSince.get(Calendar.WEEK_OF_YEAR)..52).forEach { weeklySkeletonArray.add(DrivingStatistics("week", year = selectedYear.value, week = it)) }
        }

        weeklySkeletonArray.forEach { weeklySkel ->
            completeFilteredWeeks.find { weeklySkel.week == it.week }.run {
                if (this == null) {
                    completeFilteredWeeks.add(weeklySkel)
                }
            }
        }
        val filteredWeeks = completeFilteredWeeks.sortedBy { it.week }
        currentWeeklyStatistics = ArrayList(filteredWeeks)

        weekListAdapter = GraphStatisticsAdapter(
            activity!!,
            distanceUnit,
            currentWeeklyStatistics,
            currentTabIndex
        )

        if (selectedStats.value == getString(R.string.weekly))
            binding.monthList.adapter = weekListAdapter
    }

    /**
     * Not filtered by the selected year. Starts from every yearly entry and appends an empty entry
     * for each year in years without data. Nothing is sorted, so with data for year Y and years
     * [Y+1, Y, Y-1] the result is Y, then Y+1, then Y-1.
     */
    private fun setupYearAdapter(distanceUnit: DistanceUnit) {
        val completeFilteredYears = ArrayList(yearlyStatistics)

        years.forEach { year ->
            yearlyStatistics.find { year == it.year }.run {
                if (this == null) {
                    completeFilteredYears.add(DrivingStatistics("year", year = year))
                }
            }
        }

        yearListAdapter = GraphStatisticsAdapter(
            activity!!,
            distanceUnit,
            completeFilteredYears,
            currentTabIndex
        )

        if (selectedStats.value == getString(R.string.yearly))
            binding.monthList.adapter = yearListAdapter
    }

    private fun setupYearSelector() {
        // A change of year rebuilds only the month and week lists, because the yearly list ignores
        // the selected year.
        selectedYear.observe(viewLifecycleOwner) {
            it?.let {
                binding.yearSelectorText.text = it.toString()
            }
            setupMonthAdapter(currentUserViewModel.distanceUnit)
            setupWeekAdapters(currentUserViewModel.distanceUnit)
        }

        val observedProfile = if (isOtherUser)
            viewingProfileViewModel.viewedProfile else currentUserViewModel.currentUserProfile

        // One popup is reused, and the profile observer below refills its items.
        val popupMenu = PopupMenu(context, binding.yearSelector)

        observedProfile.observe(viewLifecycleOwner) {
            val currentYear = getCurrentYear()
            it.memberSince?.toDate()?.let { date ->
                val year = Calendar.getInstance().apply {
                    time = date
                }.get(Calendar.YEAR)
                // Example: joined two years after 2020 in year J, so years becomes current year
                // down to J, newest first.
                years.clear()

                // Years are listed from 2020 at the earliest
                if (year < 2020) {
                    (currentYear downTo 2020).forEach { year ->
                        years.add(year)
                    }
                } else {
                    // A join year later than the current year leaves years empty.
                    if (year <= currentYear) {
                        for (y in currentYear downTo year) {
                            years.add(y)
                        }
                    }
                }
                // The yearly list is rebuilt only when the profile has a member-since date.
                setupYearAdapter(currentUserViewModel.distanceUnit)
            }

            // Sets the default only when nothing is chosen, so later profile updates keep the
            // user's choice.
            if (selectedYear.value == null) {
                selectedYear.postValue(currentYear)
            }

            // Cleared first so the items do not pile up across profile emissions; the item id is
            // the index into years.
            popupMenu.menu.clear()
            years.forEachIndexed { idx, year ->
                popupMenu.menu.add(Menu.NONE, idx, Menu.NONE, "$year")
            }
        }

        binding.yearSelector.setOnClickListener {
            // The item id indexes years as they were when the menu was last filled.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                selectedYear.postValue(years[menuItem.itemId])
                true
            }
            popupMenu.show()
        }
    }

    private fun startStatisticObserver() {
        // Must pick the same source as setupEmptyStatistics so the lists and the empty state
        // describe the same user.
        val userStatistics = if (isOtherUser)
            viewingProfileViewModel.viewedProfileStatistics else currentUserViewModel.currentUserStatistics
        // Each emission replaces all three raw lists and rebuilds the adapters in week, month and
        // year order; whichever period is selected gets attached inside its setup method.
        userStatistics.observe(viewLifecycleOwner) { stat ->
            val distanceUnit = currentUserViewModel.distanceUnit
            weeklyStatistics = stat.weekly
            setupWeekAdapters(distanceUnit)

            monthlyStatistics = stat.monthly
            setupMonthAdapter(distanceUnit)

            yearlyStatistics = stat.yearly
            setupYearAdapter(distanceUnit)
        }
    }

    override fun onClick(v: View?) {
        val tappedButton = (v as Button)
        // Position in the list built by setupStatistics; a view that is not in it gives -1, and
        // then no button stays selected.
        val tappedIdx = segmentedControlButtons.indexOf(tappedButton)

        segmentedControlButtons.forEachIndexed { index, button ->
            button.isSelected = index == tappedIdx
        }

        // Adapters receive the old and the new index before currentTabIndex is overwritten, so
        // this assignment must stay last. The yearly adapter may not exist yet; it is then built
        // later with the current tab index.
        weekListAdapter.changeTabIndex(currentTabIndex, tappedIdx)
        monthListAdapter.changeTabIndex(currentTabIndex, tappedIdx)
        if (::yearListAdapter.isInitialized)
            yearListAdapter.changeTabIndex(currentTabIndex, tappedIdx)

        currentTabIndex = tappedIdx
    }
}
