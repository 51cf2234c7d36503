/*
 * Lets the user edit a planned route's waypoints in a reorderable list and set routing options in
 * a collapsible bottom sheet. It shares PlannedRouteDetailViewModel with its parent
 * PlannedRouteDetailFragment and also uses two activity-scoped view models, RoutesViewModel and
 * CurrentUserViewModel. onCreateView inflates the binding and posts the bottom sheet setup.
 * onActivityCreated then finds the parent, the view model and the activity communicators, and
 * wires the list, buttons and toggles. Each waypoint or road-type change asks the parent to
 * recalculate the route. Saving copies the new line string into RoutesViewModel and hands the
 * update to the parent.
 */
package se.talrolor.detecht.ui.planroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelEntryPoints
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.animateRotation
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.CurvySettings
import se.talrolor.detecht.data.utils.getSizeInDp
import se.talrolor.detecht.databinding.PlanRouteFragmentBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.OnStartDragListener
import se.talrolor.detecht.ui.common.TabActivityCommunicator
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment
import se.talrolor.detecht.ui.routes.PlannedRouteDetailViewModel
import se.talrolor.detecht.ui.routes.RoutesViewModel

class EditPlannedWaypointsFragment : Fragment(), OnStartDragListener,
    SearchPlaceFragment.OnWaypointSelectedListener {
    /**
     * Scoped to the parent fragment rather than to this one, so the parent reads the same
     * waypoints and options that this screen edits; assigned in onActivityCreated.
     */
    private lateinit var viewModel: PlannedRouteDetailViewModel
    private val routesViewModel: RoutesViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Replaced with a fresh instance on every waypoints emission in setupList, so add and delete
     * notify whichever adapter is current.
     */
    private lateinit var adapter: PlanRouteAdapter
    private lateinit var binding: PlanRouteFragmentBinding
    /**
     * Recreated together with the adapter; requestDrag needs at least one waypoints emission to
     * have happened, otherwise this lateinit throws.
     */
    private lateinit var touchHelper: ItemTouchHelper
    private lateinit var newWaypointTitle: String
    private lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    /**
     * Assigned by casting parentFragment, so hosting this fragment under any other parent throws
     * ClassCastException in onActivityCreated.
     */
    lateinit var parentPlannedRouteDetail: PlannedRouteDetailFragment
    /**
     * Only assigned inside the runnable posted in onCreateView, so any code that reads it must run
     * after that runnable has run.
     */
    private lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>

    companion object {
        fun newInstance() = EditPlannedWaypointsFragment()
    }

    /**
     * Inserts a placeholder waypoint titled "Choose destination" (with null as its second
     * argument) and animates just that row instead of rebinding the whole list.
     */
    fun onAddWaypoint(position: Int) {
        viewModel.addWaypoint(position, WaypointModel(newWaypointTitle, null))
        adapter.notifyItemInserted(position)
    }

    /**
     * Slides a SearchPlaceFragment over this screen for the tapped row and puts it on the back
     * stack, so Back dismisses it; the chosen place comes back through waypointSelected with the
     * same position.
     */
    fun onClickWaypoint(position: Int) {
        val transaction = childFragmentManager.beginTransaction().setCustomAnimations(
            R.animator.slide_up,
            R.animator.slide_down,
            R.animator.slide_up,
            R.animator.slide_down
        )
        transaction.add(binding.fragmentContainer.id, SearchPlaceFragment.newInstance(position))
            .addToBackStack(null).commit()
    }

    fun onDeleteWaypoint(position: Int) {
        viewModel.deleteWaypoint(position)
        adapter.notifyItemRemoved(position)
    }

    /**
     * Disables the toolbar save action while a route is being calculated, so a save cannot start
     * from a half-finished route.
     */
    private fun setLoadingEnabledButtonsObserver() {
        viewModel.isRouteLoading.observe(viewLifecycleOwner) {
            binding.planRouteToolbar.setActionDisabled(it)
        }
    }

    private fun setSearchButtonEnabled(enabled: Boolean) {
        binding.bottomSheet.viewRouteButton.setDisabled(!enabled)
    }

    /**
     * Used when the curvy road type is unavailable. Any stored road type other than FAST,
     * including CURVY, is reduced to AVOID_HIGHWAY, because the two-state switch can show only
     * those values. For example, a stored CURVY becomes AVOID_HIGHWAY here.
     */
    private fun setupAvoidHighwaySwitch() {
        if (viewModel.roadType.value == RoadType.FAST) {
            viewModel.updateRoadType(RoadType.FAST)
        } else {
            viewModel.updateRoadType(RoadType.AVOID_HIGHWAY)
        }
        binding.bottomSheet.roadTypeSelector.root.visibility = View.GONE
        binding.bottomSheet.avoidHighwaySwitch.root.visibility = View.VISIBLE
        viewModel.roadType.observe(viewLifecycleOwner) {
            // Checked means "avoid highways"; both the wrapper and its inner switch are set so
            // that they agree.
            binding.bottomSheet.avoidHighwaySwitch.setChecked(it != RoadType.FAST)
            binding.bottomSheet.avoidHighwaySwitch.settingsSwitch.isChecked =
                it != RoadType.FAST
        }

        binding.bottomSheet.avoidHighwaySwitch.settingsSwitch.setOnClickListener {
            // Reads the state after the tap has toggled it, so turning the switch on selects
            // AVOID_HIGHWAY.
            if (binding.bottomSheet.avoidHighwaySwitch.settingsSwitch.isChecked) {
                viewModel.updateRoadType(RoadType.AVOID_HIGHWAY)
            } else {
                viewModel.updateRoadType(RoadType.FAST)
            }
        }

    }

    /**
     * Wires each avoid option both ways: the observers push view-model values into the switches,
     * and the listeners write user changes back.
     */
    private fun setupAvoidToggles() {
        viewModel.avoidFerries.observe(viewLifecycleOwner) {
            binding.bottomSheet.avoidFerriesSwitch.setChecked(it)
        }
        viewModel.avoidTolls.observe(viewLifecycleOwner) {
            binding.bottomSheet.avoidTollsSwitch.setChecked(it)

        }
        viewModel.avoidUnpaved.observe(viewLifecycleOwner) {
            binding.bottomSheet.avoidUnpavedSwitch.setChecked(it)
        }
        binding.bottomSheet.avoidFerriesSwitch.setOnCheckedChangedListener { _, isChecked ->
            viewModel.updateAvoidFerries(isChecked)
        }
        binding.bottomSheet.avoidTollsSwitch.setOnCheckedChangedListener { _, isChecked ->
            viewModel.updateAvoidTolls(isChecked)
        }
        binding.bottomSheet.avoidUnpavedSwitch.setOnCheckedChangedListener { _, isChecked ->
            viewModel.updateAvoidUnpaved(isChecked)
        }
    }

    private fun setupBackButton() {
        binding.planRouteToolbar.setOnClickBack {
            // Back is handled by the parent, which owns the navigation between its edit screens.
            parentPlannedRouteDetail.onBackPress()
        }

    }

    /**
     * The bottom sheet has no close button here. The arrow starts at 180 degrees, which matches
     * the collapsed state, and each tap toggles between expanded and collapsed with a 150 ms
     * rotation. The callback added in onCreateView sets the same text and rotation once the state
     * change finishes.
     */
    private fun setupBottomSheet() {
        binding.bottomSheet.apply {
            closeButtonContainer.visibility = View.GONE
            moreOptionsButton.icon.rotation = 180f
            moreOptionsButton.setOnClick(
                SafeClickListener(100) {
                    val newState = if (dialogBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        moreOptionsButton.icon.animateRotation(180f, 150L)
                        binding.bottomSheet.moreOptionsButton.setButtonText(
                            getString(R.string.more_options)
                        )
                        BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        moreOptionsButton.icon.animateRotation(0f, 150L)
                        binding.bottomSheet.moreOptionsButton.setButtonText(
                            getString(R.string.show_less)
                        )
                        BottomSheetBehavior.STATE_EXPANDED
                    }
                    dialogBehavior.state = newState
                })
        }

    }

    private fun setupList() {
        // Gives the view model any line string stored by an earlier save before the planned route
        // is reset.
        routesViewModel.plannedRouteLineString?.let {
            viewModel.setLineStringForMapDetails(it)
        }
        viewModel.resetPlannedRoute()
        // A null list is ignored. Any other list rebuilds the adapter and the drag helper and then
        // recalculates the route, so every add, delete, reorder or replacement triggers a new
        // calculation.
        viewModel.waypoints.observe(viewLifecycleOwner) { waypointList ->
            adapter = PlanRouteAdapter(
                waypointList ?: return@observe,
                this@EditPlannedWaypointsFragment,
                ::onClickWaypoint,
                ::onAddWaypoint,
                ::onDeleteWaypoint
            )
            touchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
            touchHelper.attachToRecyclerView(binding.waypointList)
            binding.waypointList.adapter = adapter
            // Preview stays disabled until areWaypointsSearchable reports that the current
            // waypoints can be routed.
            setSearchButtonEnabled(viewModel.areWaypointsSearchable())
            parentPlannedRouteDetail.calculateRouteForEditing()
        }
    }

    private fun setupPreviewButton() {
        binding.bottomSheet.viewRouteButton.setButtonText(getString(R.string.Preview_on_map))
        binding.bottomSheet.viewRouteButton.setOnClick(SafeClickListener {
            // Recalculates before opening the map so that the preview matches the current
            // waypoints.
            parentPlannedRouteDetail.calculateRouteForEditing()
            parentPlannedRouteDetail.openEditWaypointsMap()
        })
    }

    /**
     * Shows the three-way selector instead of the switch. Each road-type emission updates the
     * selector and recalculates the route, including the first value delivered when observation
     * starts.
     */
    private fun setupRoadTypeSelector() {
        binding.bottomSheet.avoidHighwaySwitch.root.visibility = View.GONE
        binding.bottomSheet.roadTypeSelector.root.visibility = View.VISIBLE
        viewModel.roadType.observe(viewLifecycleOwner) { roadType ->
            binding.bottomSheet.setRoadType(roadType)
            parentPlannedRouteDetail.calculateRouteForEditing()
        }
        binding.bottomSheet.roadTypeSelector.apply {
            fastToggle.setSafeOnClickListener {
                viewModel.updateRoadType(RoadType.FAST)
            }
            avoidToggle.setSafeOnClickListener {
                viewModel.updateRoadType(RoadType.AVOID_HIGHWAY)

            }
            curvyToggle.setSafeOnClickListener {
                // A non-premium user is sent to the premium screen and the road type stays
                // unchanged.
                if (!currentUserViewModel.isPremium()) {
                    activityCommunicator.navigateToPremium(EntryPoint.CURVY_ROAD_TYPE)
                } else {
                    viewModel.updateRoadType(RoadType.CURVY)
                }
            }
        }

    }

    private fun setupSaveButton() {
        binding.planRouteToolbar.setTitle(getString(R.string.edit_waypoints))
        binding.planRouteToolbar.setActionIcon(activity?.getDrawable(R.drawable.floppy_disk))
        binding.planRouteToolbar.setOnClickAction {
            // The parent decides whether the edited route can be driven; if it cannot, only an
            // error popup is shown and nothing is saved.
            if (parentPlannedRouteDetail.isNewRouteDrivable) {
                MixpanelEntryPoints.setSavePlannedRouteEntryPoint(EntryPoint.WAYPOINTS_LIST)
                viewModel.lineStringForMapDetails.value?.let {
                    // Update the line string storage with the newly created line string
                    routesViewModel.plannedRouteLineString = it
                }
                parentPlannedRouteDetail.updatePlannedRoute()
            } else {
                activityCommunicator.showErrorPopup(
                    getString(
                        R.string.cant_save_planned_route_alert
                    )
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters here: the parent, the view model and the communicators must be set
        // before the setup calls, which use them at once.
        parentPlannedRouteDetail = parentFragment as PlannedRouteDetailFragment
        viewModel =
            ViewModelProvider(parentPlannedRouteDetail).get(PlannedRouteDetailViewModel::class.java)
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        setupList()
        setupPreviewButton()
        setupBackButton()
        setupSaveButton()
        setupAvoidToggles()
        setupBottomSheet()
        setLoadingEnabledButtonsObserver()
        // Exactly one road-type control is wired, and each one hides the other's view.
        if (CurvySettings.isCurvyAvailable()) {
            setupRoadTypeSelector()
        } else {
            setupAvoidHighwaySwitch()
        }
        // Posted so that the top content has been measured; the peek height equals its height, so
        // a collapsed sheet shows only that part.
        binding.bottomSheet.topContentContainer.post {
            dialogBehavior.peekHeight = binding.bottomSheet.topContentContainer.height
            binding.bottomSheet.moreOptionsButton.text.width =
                binding.bottomSheet.moreOptionsButton.text.width
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.plan_route_fragment,
            container,
            false
        )
        newWaypointTitle = requireActivity().getString(R.string.Choose_destination)
        // Posted because the sheet's heights are only known after layout.
        binding.bottomSheet.root.post {
            dialogBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
            // Bottom padding is getSizeInDp(8) plus the height of the collapsed sheet's top
            // content, so the last waypoint can scroll clear of the sheet.
            binding.waypointList.setPadding(
                binding.waypointList.paddingLeft,
                binding.waypointList.paddingTop,
                binding.waypointList.paddingRight,
                requireContext().getSizeInDp(8) + binding.bottomSheet.topContentContainer.height
            )
            dialogBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // BottomSheetBehavior reports an offset from 0 (collapsed) to 1
                        // (expanded), and a negative one when heading toward hidden. The arrow is
                        // turned in step with the offset: 0.25 gives 135 degrees and 1 gives 0
                        // degrees. Negative offsets are ignored.
                        if (slideOffset >= 0) {
                            binding.bottomSheet.moreOptionsButton.icon.rotation = (180 * (1 - slideOffset))
                        }
                    }

                    // Only the settled expanded and collapsed states change the padding; dragging,
                    // settling and the other states return early.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        var bottomPadding = binding.bottomSheet.topContentContainer.height
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.show_less))
                                binding.bottomSheet.moreOptionsButton.icon.rotation = 0f
                                // When expanded, the whole sheet covers the list, so the sheet's
                                // full height replaces the top content's height as padding.
                                bottomPadding = bottomSheet.height
                            }

                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                binding.bottomSheet.moreOptionsButton.setButtonText(
                                    getString(R.string.more_options)
                                )
                                binding.bottomSheet.moreOptionsButton.icon.rotation = 180f
                            }

                            else -> return
                        }
                        binding.waypointList.setPadding(
                            binding.waypointList.paddingLeft,
                            binding.waypointList.paddingTop,
                            binding.waypointList.paddingRight,
                            requireContext().getSizeInDp(8) + bottomPadding
                        )
                    }

                }
            )
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Screen analytics are recorded on every resume, including returns from the search overlay
        // or the map.
        MixpanelService.Screen.track(context, Screen.EDIT_PLANNED_ROUTE_WAYPOINT_LIST)
        EventService.setScreenName(EventScreen.editPlannedRouteWaypointListScreen)

    }

    override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
        // Called by the adapter when the user grabs a row's drag handle.
        touchHelper.startDrag(viewHolder)
    }

    override fun waypointSelected(waypointModel: WaypointModel, atIndex: Int) {
        // Called by SearchPlaceFragment; atIndex is the position that was passed to it in
        // onClickWaypoint.
        viewModel.replaceWaypoint(atIndex, waypointModel)
    }
}
