/*
 * Hosts the trip planner's waypoint editing screen, with portrait and landscape layouts inflated
 * together and switched by visibility. A RecyclerView adapter is rebuilt from the planner view
 * model's waypoint list, and its callbacks route clicks, inserts and deletes back into this
 * fragment. Route options such as avoid toggles and road type flow two ways: repository or view
 * model LiveData updates the switches, and listeners write user changes back. onCreateView must
 * run before onActivityCreated, which wires the communicators and then calls the setup methods
 * that rely on them. The bottom sheet behavior only exists after a posted layout pass.
 */
package se.talrolor.detecht.ui.planroute

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.animateRotation
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.repositories.MapSettingsRepository
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.CurvySettings
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.data.utils.getSizeInDp
import se.talrolor.detecht.databinding.PlanRouteFragmentBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.OnStartDragListener
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.main.MainViewModel
import se.talrolor.detecht.ui.map.MapFragment
import se.talrolor.detecht.ui.routes.RoutesViewModel

@AndroidEntryPoint
class PlanRouteFragment : Hilt_PlanRouteFragment(), OnStartDragListener,
    SearchPlaceFragment.OnWaypointSelectedListener {
    /**
     * Holds the portrait views and their landscape twins; almost every method reads both, so it
     * must be inflated in onCreateView before any setup runs.
     */
    internal lateinit var binding: PlanRouteFragmentBinding
    private lateinit var viewModel: MainViewModel
    internal lateinit var activityCommunicator: TabActivityCommunicator
    internal lateinit var mapCommunicator: MapCommunicator
    internal lateinit var mapRootFragment: RootFragment

    @Inject
    lateinit var mapSettingsRepository: MapSettingsRepository
    /**
     * All three view models are scoped to the activity, so the waypoint list and route settings
     * outlive this fragment and are shared with its sibling screens.
     */
    private val currentUserViewModel by createViewModelLazy(CurrentUserViewModel::class, ActivityViewModelStoreProvider1(this), ActivityViewModelFactoryProvider2(this))
    internal val tripPlannerViewModel by createViewModelLazy(TripPlannerViewModel::class, ActivityViewModelStoreProvider3(this), ActivityViewModelFactoryProvider4(this))
    internal val routesViewModel by createViewModelLazy(RoutesViewModel::class, ActivityViewModelStoreProvider5(this), ActivityViewModelFactoryProvider6(this))

    /**
     * adapter and touchHelper are first assigned inside the waypoint observer, so any delete,
     * insert or drag before the first emission would hit an uninitialized lateinit.
     */
    private lateinit var adapter: PlanRouteAdapter
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Assigned only in a runnable posted from onCreateView, after the bottom sheet container is
     * laid out.
     */
    private lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>
    private lateinit var newWaypointTitle: String

    companion object {
        fun newInstance(): PlanRouteFragment {
            return PlanRouteFragment()
        }
    }

    /**
     * Each waypoints emission replaces the adapter and ItemTouchHelper outright instead of
     * updating them. Both lists share the one adapter, but drag is attached only to the list for
     * the current orientation. The preview button tracks whether the new list is searchable.
     */
    private fun setupList() {
        tripPlannerViewModel.waypoints.observe(viewLifecycleOwner) { waypoints ->
            adapter = PlanRouteAdapter(
                waypoints,
                this,
                OnWaypointClickReference(this),
                OnAddWaypointReference(this),
                OnDeleteWaypointReference(this)
            )
            touchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                touchHelper.attachToRecyclerView(binding.waypointListLandscape)
            } else {
                touchHelper.attachToRecyclerView(binding.waypointList)
            }

            binding.waypointList.adapter = adapter
            binding.waypointListLandscape.adapter = adapter

            setPreviewButtonEnabled(tripPlannerViewModel.areWaypointsSearchable())
        }
    }

    /**
     * Opens a search screen for the tapped row and passes the row position through, so the chosen
     * place comes back to waypointSelected with that index. The back stack entry lets the back
     * button close the search.
     */
    internal fun onClickWaypoint(position: Int) {
        childFragmentManager.beginTransaction().setCustomAnimations(
            R.animator.slide_up,
            R.animator.slide_down,
            R.animator.slide_up,
            R.animator.slide_down
        ).add(binding.fragmentContainer.id, SearchPlaceFragment.newInstance(position))
            .addToBackStack(null)
            .commit()
    }

    /**
     * The view model removes the item first, so the adapter sees the shorter list when it animates
     * the removal at the same position.
     */
    internal fun onDeleteWaypoint(position: Int) {
        tripPlannerViewModel.deleteWaypoint(position)
        adapter.notifyItemRemoved(position)
    }

    /**
     * Inserts a placeholder waypoint titled with the "choose destination" text and no second
     * value. The title is read in onCreateView, which must have run before this call.
     */
    internal fun onAddWaypoint(position: Int) {
        tripPlannerViewModel.addWaypoint(
            position,
            WaypointModel(newWaypointTitle, null)
        )
        adapter.notifyItemInserted(position)
    }

    /**
     * Called from the adapter's drag handle; it starts the drag on whichever RecyclerView the
     * touch helper is currently attached to.
     */
    override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    private fun setPreviewButtonEnabled(enabled: Boolean) {
        OrientationUtils.setOnBoth(
            binding.previewButtonLandscape,
            binding.bottomSheet.viewRouteButton,
            ButtonEnabledSetter(enabled)
        )
    }

    /**
     * Confirming clears the route in both the view model and the map, then returns to a fresh map
     * screen. Declining only dismisses the alert.
     */
    internal fun showNonDrivableRouteAlert() {
        requireActivity().let {
            DetechtAlert.Builder(it)
                .setTitle(getString(R.string.non_drivable_route))
                .setDescription(getString(R.string.non_drivable_route_description))
                .setIcon(R.drawable.error_triangle)
                .setPrimaryButton(getString(R.string.Yes)) {
                    tripPlannerViewModel.clearRoute()
                    mapCommunicator.clearRoute()
                    mapRootFragment.replace(
                        MapFragment(),
                        R.animator.fade_in,
                        R.anim.slide_out_right
                    )
                }
                .setSecondaryButton(getString(R.string.No))
                .build()
                .show()
        }
    }

    /**
     * The LiveData observers push stored avoid-ferries, tolls and unpaved values into the
     * switches, and the change listeners store user changes.
     */
    private fun setupAvoidToggles() {
        mapSettingsRepository.avoidFerriesLiveData.observe(viewLifecycleOwner, AvoidFerriesObserver(binding))
        mapSettingsRepository.avoidTollsLiveData.observe(viewLifecycleOwner, AvoidTollsObserver(binding))
        mapSettingsRepository.avoidUnpavedLiveData.observe(viewLifecycleOwner, AvoidUnpavedObserver(binding))
        // Each listener saves the choice and mirrors it onto the other orientation's switch.
        binding.bottomSheet.avoidFerriesSwitch.setOnCheckedChangedListener(AvoidFerriesToggleListener(binding, this))
        binding.bottomSheet.avoidTollsSwitch.setOnCheckedChangedListener(AvoidTollsToggleListener(binding, this))
        binding.bottomSheet.avoidUnpavedSwitch.setOnCheckedChangedListener(AvoidUnpavedToggleListener(binding, this))
        binding.avoidFerriesSwitch.setOnCheckedChangedListener(BottomSheetAvoidFerriesToggleListener(binding, this))
        binding.avoidTollsSwitch.setOnCheckedChangedListener(BottomSheetAvoidTollsToggleListener(binding, this))
        binding.avoidUnpavedSwitch.setOnCheckedChangedListener(BottomSheetAvoidUnpavedToggleListener(binding, this))
    }

    /**
     * The icon rotation encodes the sheet state: 180 degrees with "more options" text while
     * collapsed, 0 with "show less" while expanded. The click handler flips the state and animates
     * to the matching angle over 150 ms, with a 100 ms debounce against double taps.
     * dialogBehavior must already be set by the posted runnable.
     */
    private fun setupBottomSheet() = with(binding.bottomSheet) {
        closeButtonContainer.visibility = View.GONE
        moreOptionsButton.icon.rotation = 180f
        moreOptionsButton.setOnClick(SafeClickListener(debounceTime = 100) {
            dialogBehavior.state = if (dialogBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                moreOptionsButton.icon.animateRotation(180f, 150)
                binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.more_options))
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                moreOptionsButton.icon.animateRotation(0f, 150)
                binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.show_less))
                BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }

    /**
     * Called on resume and on every configuration change. Re-attaching touchHelper moves drag
     * support to the list that is now visible. Any other orientation value leaves everything
     * unchanged.
     */
    private fun setupOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // The tab bar is shown in portrait and hidden in landscape; onDestroyView shows it
                // again so leaving in landscape does not leave it hidden.
                activityCommunicator.animateTabBarVisibility(true)
                touchHelper.attachToRecyclerView(binding.waypointList)
                binding.planRouteFragment.visibility = View.VISIBLE
                binding.planRouteFragmentLandscape.visibility = View.GONE
                // Posting waits for a layout pass so the measured height of the top content is
                // non-zero when it becomes the collapsed peek height.
                binding.bottomSheet.topContentContainerLandscape.post {
                    dialogBehavior.peekHeight = binding.bottomSheet.topContentContainer.height
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                activityCommunicator.animateTabBarVisibility(false)
                touchHelper.attachToRecyclerView(binding.waypointListLandscape)
                binding.planRouteFragmentLandscape.visibility = View.VISIBLE
                binding.planRouteFragment.visibility = View.GONE
            }
            else -> return
        }
    }

    /**
     * Sets the text and click handling on the preview buttons; their enabled state is set
     * separately from setupList.
     */
    private fun setupPreviewButton() {
        OrientationUtils.setOnBoth(
            binding.previewButtonLandscape,
            binding.bottomSheet.viewRouteButton
        ) { previewButton ->
            previewButton.setButtonText(getString(R.string.view_on_map))
            previewButton.setOnClick(SafeClickListener(onSafeClick = PreviewButtonClickListener(this)))
        }
    }

    /**
     * Used when curvy routing is unavailable, so any stored road type other than FAST is mapped to
     * AVOID_HIGHWAY. For example, a saved CURVY becomes AVOID_HIGHWAY, and FAST stays FAST.
     */
    private fun setupAvoidHighwaySwitch() {
        tripPlannerViewModel.changeSelectedRoadType(
            if (tripPlannerViewModel.roadType.value == RoadType.FAST) {
                RoadType.FAST
            } else {
                RoadType.AVOID_HIGHWAY
            }
        )
        // Hides the three-way selectors and shows the single avoid-highway switch in both layouts.
        // The landscape selector is made INVISIBLE, not GONE, so it still takes up its space.
        binding.roadTypeSettingsContainerLandscape.root.visibility = View.INVISIBLE
        binding.bottomSheet.roadTypeSelector.root.visibility = View.GONE
        binding.bottomSheet.roadTypeSelectorLandscape.root.visibility = View.GONE
        binding.bottomSheet.avoidHighwaySwitch.root.visibility = View.VISIBLE
        binding.avoidHighwaySwitchLandscape.root.visibility = View.VISIBLE
        tripPlannerViewModel.roadType.observe(viewLifecycleOwner, RoadTypeObserver(binding))
        OrientationUtils.setOnBoth(
            binding.bottomSheet.avoidHighwaySwitch.settingsSwitch,
            binding.avoidHighwaySwitchLandscape.settingsSwitch
        ) { avoidHighwayCompat ->
            avoidHighwayCompat.setOnClickListener(AvoidHighwayClickListener(this, avoidHighwayCompat))
        }
    }

    /**
     * Shown when curvy routing is available: hides the simple switch, shows the three-way selector
     * in both layouts, and lets each toggle set the road type on the view model.
     */
    private fun setupRoadTypeSelector() {
        OrientationUtils.setOnBoth(
            binding.bottomSheet.avoidHighwaySwitch.root,
            binding.avoidHighwaySwitchLandscape.root,
            RoadTypeSettingsHide
        )

        OrientationUtils.setOnBoth(
            binding.bottomSheet.roadTypeSelector.root,
            binding.roadTypeSettingsContainerLandscape.root,
            RoadTypeSettingsShow
        )

        tripPlannerViewModel.roadType.observe(viewLifecycleOwner, RoadTypeObserver(binding))

        binding.bottomSheet.roadTypeSelector.fastToggle.setSafeOnClickListener {
            tripPlannerViewModel.changeSelectedRoadType(RoadType.FAST)
        }
        binding.bottomSheet.roadTypeSelector.avoidToggle.setSafeOnClickListener {
            tripPlannerViewModel.changeSelectedRoadType(RoadType.AVOID_HIGHWAY)
        }
        binding.bottomSheet.roadTypeSelector.curvyToggle.setSafeOnClickListener {
            // Curvy routing is limited to premium users. Others are sent to the premium screen,
            // and the road type does not change.
            if (currentUserViewModel.isPremium()) {
                tripPlannerViewModel.changeSelectedRoadType(RoadType.CURVY)
            } else {
                activityCommunicator.navigateToPremium(EntryPoint.CURVY_ROAD_TYPE)
            }
        }

        binding.roadTypeSettingsContainerLandscape.fastToggle.setSafeOnClickListener {
            tripPlannerViewModel.changeSelectedRoadType(RoadType.FAST)
        }
        binding.roadTypeSettingsContainerLandscape.avoidToggle.setSafeOnClickListener {
            tripPlannerViewModel.changeSelectedRoadType(RoadType.AVOID_HIGHWAY)
        }
        binding.roadTypeSettingsContainerLandscape.curvyToggle.setSafeOnClickListener {
            if (currentUserViewModel.isPremium()) {
                tripPlannerViewModel.changeSelectedRoadType(RoadType.CURVY)
            } else {
                activityCommunicator.navigateToPremium(EntryPoint.CURVY_ROAD_TYPE)
            }
        }
    }

    /**
     * The observer keeps the route settings views in step with the preview settings held in the
     * view model.
     */
    private fun setupRouteSettingsFor() {
        tripPlannerViewModel.previewRouteSettings.observe(viewLifecycleOwner, RouteSettingsObserver(binding))
    }

    /**
     * Both toolbars get the same title, back handler and save action, so either orientation
     * behaves the same.
     */
    private fun setupToolbar() {
        OrientationUtils.setOnBoth(
            binding.planRouteToolbar,
            binding.planRouteToolbarLandscape
        ) {
            with(it) {
                setTitle(getString(R.string.Plan_your_trip))
                setOnClickBack(ToolbarBackClickListener(this@PlanRouteFragment))
                // activity may be null here, giving a null icon rather than a crash.
                setActionIcon(activity?.getDrawable(R.drawable.floppy_disk))
                setOnClickAction(PlanRouteSaveClickListener(this@PlanRouteFragment))
            }
        }
    }

    /**
     * Leaves the planner. With planning started, it goes to the route preview if the waypoints are
     * searchable and route calculation has not failed; otherwise it asks whether to discard the
     * route. With planning not started, it returns to the map. Waypoints are reset after every
     * branch, including when only the alert is shown.
     */
    fun goBack() {
        if (tripPlannerViewModel.isTripPlannerStarted.value == true) {
            if (tripPlannerViewModel.areWaypointsSearchable() &&
                tripPlannerViewModel.calculateRouteHasFailed.value != true
            ) {
                mapRootFragment.replace(
                    PreviewRouteFragment(),
                    R.animator.fade_in,
                    R.anim.slide_out_right
                )
            } else {
                showNonDrivableRouteAlert()
            }
        } else {
            mapRootFragment.replace(
                MapFragment(),
                R.animator.fade_in,
                R.anim.slide_out_right,
            )
        }
        tripPlannerViewModel.resetWaypoints()
    }


    /**
     * The hosting activity must implement both TabActivityCommunicator and MapCommunicator, or
     * these casts throw ClassCastException. The communicators are assigned before the setup calls
     * because toolbar, alert and premium handlers use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        mapRootFragment = activityCommunicator.currentRootFragment

        setupList()
        setupPreviewButton()
        setupToolbar()
        setupAvoidToggles()
        setupBottomSheet()
        // Exactly one road type UI is set up, chosen by whether curvy routing is available.
        if (CurvySettings.isCurvyAvailable()) {
            setupRoadTypeSelector()
        } else {
            setupAvoidHighwaySwitch()
        }

        setupRouteSettingsFor()
    }

    /**
     * Reapplies the visible layout and drag target when the orientation changes, which implies the
     * fragment handles rotation itself without being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    /**
     * Inflates the combined layout, shows the half that matches the current orientation and defers
     * bottom sheet setup until after layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.plan_route_fragment,
            container,
            false
        )
        newWaypointTitle = requireActivity().getString(R.string.Choose_destination)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.planRouteFragmentLandscape.visibility = View.VISIBLE
            binding.planRouteFragment.visibility = View.GONE
        } else {
            binding.planRouteFragment.visibility = View.VISIBLE
            binding.planRouteFragmentLandscape.visibility = View.GONE
        }

        // Runs after layout, so the bottom sheet behavior can be obtained and the top content
        // height is measured. The list's bottom padding becomes 8 dp plus that height; if the top
        // content is 120 px and 8 dp is 21 px, the padding is 141 px.
        binding.bottomSheet.root.post {
            dialogBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
            // Keep the last waypoints visible above the collapsed bottom sheet
            binding.waypointList.setPadding(
                binding.waypointList.paddingLeft,
                binding.waypointList.paddingTop,
                binding.waypointList.paddingRight,
                requireContext().getSizeInDp(8) + binding.bottomSheet.topContentContainer.height
            )
            dialogBehavior.addBottomSheetCallback(BottomSheetSizeCallback(this))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activityCommunicator.animateTabBarVisibility(true)
    }

    override fun onResume() {
        super.onResume()
        // Clears any orientation lock so the screen can rotate here; the orientation layouts are
        // then applied for the current configuration.
        activity?.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
        MixpanelService.Screen.track(
            context = this@PlanRouteFragment.context,
            screen = Screen.TRIP_PLANNER_WAYPOINTS
        )
        EventService.setScreenName(EventScreen.planRouteScreen)
        setupOrientation(resources.configuration.orientation)
    }

    /**
     * Receives a place chosen in the search screen and puts it into the slot opened by
     * onClickWaypoint. Before the replace, it tracks whether the slot is the start, the
     * destination or a via point.
     */
    override fun waypointSelected(waypointModel: WaypointModel, atIndex: Int) {
        // A null list counts as size 1, so index 0 is then reported as "Start".
        val numberOfWaypoints = tripPlannerViewModel.waypoints.value?.size ?: 1
        // Index 0 is tested first, so a single-item list reports "Start". With 3 waypoints, index
        // 0 is "Start", index 2 is "Destination" and index 1 is "Via".
        val waypointType = when (atIndex) {
            0 -> "Start"
            numberOfWaypoints - 1 -> "Destination"
            else -> "Via"
        }
        MixpanelService.Event.Map.AddWaypoint(
            screen = Screen.EDIT_PLANNED_ROUTE_WAYPOINT_LIST,
            type = waypointType
        ).track(context)
        tripPlannerViewModel.replaceWaypoint(atIndex, waypointModel)
    }
}
