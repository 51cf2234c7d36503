/*
 * Shows a bottom sheet of route settings: a road type choice, plus three avoid switches for
 * ferries, tolls and unpaved roads. The layout holds a portrait and a landscape copy of every
 * control, and setupOrientation shows only one of them. Changes go to one of three stores, chosen
 * by mode: the planned route view model when editing a planned route, the trip planner's preview
 * settings when those exist, and the map settings repository otherwise. Road type picks go to the
 * callback, and the sheet's collapsed or expanded state drives the more options button text and
 * arrow rotation.
 */
package se.talrolor.detecht.ui.planroute

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.animateRotation
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.repositories.MapSettingsRepository
import se.talrolor.detecht.data.utils.CurvySettings
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.databinding.RouteSettingsBottomSheetBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment
import se.talrolor.detecht.ui.routes.PlannedRouteDetailViewModel

@AndroidEntryPoint
class RouteSettingsBottomSheetDialogFragment(

  private val startingRoadType: RoadType,
  private val isEditingPlanned: Boolean,
  val callback: RouteSettingsBottomSheetClickListener
) : Hilt_RouteSettingsBottomSheetDialogFragment() {
  private lateinit var binding: RouteSettingsBottomSheetBinding
  private val tripPlannerViewModel : TripPlannerViewModel by activityViewModels()
  private val currentUserViewModel : CurrentUserViewModel by activityViewModels()
  /**
   * Initialised only when isEditingPlanned is true; every other path must not touch it.
   */
  private lateinit var plannedRouteViewModel : PlannedRouteDetailViewModel
  /**
   * Both communicators are assigned in onAttach only if the host activity implements the
   * interface; using one that was never assigned throws UninitializedPropertyAccessException.
   */
  private lateinit var mapCommunicator: MapCommunicator
  private lateinit var activityCommunicator: ActivityCommunicator
  @Inject
  lateinit var mapSettingsRepository: MapSettingsRepository

  /**
   * Assigned in onCreateDialog, which DialogFragment calls before the view is created, so the
   * orientation and button code can rely on it.
   */
  lateinit var dialogBehavior : BottomSheetBehavior<FrameLayout>

  override fun onAttach(context: Context){
    super.onAttach(context)
    if (context is MapCommunicator){mapCommunicator = context}
    if (context is ActivityCommunicator){activityCommunicator = context}
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    setupOrientation(newConfig.orientation)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
      // Starts collapsed so only the peek area, sized later in setupOrientation, is visible at
      // first.
      behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
    dialog.behavior.apply {
      dialogBehavior = this
      // Keeps both button copies in step when the user drags the sheet, not only when the more
      // options button is tapped.
      addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          when(newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
              OrientationUtils.setOnBoth(binding.moreOptionsButton, binding.moreOptionsButtonLandscape) {
                it.setButtonText(getString(R.string.more_options))
                it.icon.rotation = 180f
              }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
              OrientationUtils.setOnBoth(binding.moreOptionsButton, binding.moreOptionsButtonLandscape) {
                it.setButtonText(getString(R.string.show_less))
                it.icon.rotation = 0f
              }
            }
          }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
          // Between collapsed and expanded the offset runs from 0 to 1, and negative values
          // (toward hidden) are ignored. At offset 0.5 the arrow is at 180 × 0.5 = 90 degrees, so
          // it turns smoothly from 180 when collapsed to 0 when expanded.
          if (slideOffset >= 0)
            OrientationUtils.setOnBoth(binding.moreOptionsButton, binding.moreOptionsButtonLandscape) {
              it.icon.rotation = 180 * (1- slideOffset)
            }
        }
      })
    }
    return dialog

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Both orientation layouts are inflated together, and the mode chosen here decides which view
    // model the later setup calls read.
    binding = DataBindingUtil.inflate<RouteSettingsBottomSheetBinding>(
      inflater,
      R.layout.route_settings_bottom_sheet,
      container,
      false
    ).apply {
      if (isEditingPlanned) {

        // Requires this sheet to sit two fragment levels below a PlannedRouteDetailFragment;
        // otherwise the cast throws. The view model comes from that fragment, so it is shared with
        // the detail screen.
        val parentFragment = parentFragment?.parentFragment as PlannedRouteDetailFragment
        plannedRouteViewModel = ViewModelProvider(parentFragment).get(PlannedRouteDetailViewModel::class.java)

      }
      else {
        // A route title is shown only when preview settings exist, meaning an already named route
        // is being previewed.
        tripPlannerViewModel.previewRouteSettings.value?.let { settings ->
          OrientationUtils.setOnBoth(this.routeTitleContainer, this.routeTitleContainerLandscape) { it.visibility = View.VISIBLE }
          OrientationUtils.setOnBoth(this.routeTitle, this.routeTitleLandscape){it.text = settings.routeName}
        }

        tripPlannerViewModel.roadType.observe(viewLifecycleOwner) {
          // The preview's road type, when present, overrides the trip planner's live road type.
          binding.roadType = tripPlannerViewModel.previewRouteSettings.value?.roadType ?: it
        }
      }
    }

    // Runs after the binding and plannedRouteViewModel are set, because each setup step reads
    // them.
    setupTopButtons()
    setupRoadTypeSelector()
    setupAvoidToggles()



    return binding.root
  }
  /**
   * Installs listeners on one orientation's switches; setupAvoidToggles calls it once for each
   * orientation.
   */
  private fun setupAvoidOnCheckedListeners(isLandscape: Boolean) {
    with(binding) {
      (if(isLandscape) avoidFerriesSwitchLandscape else avoidFerriesSwitch).setOnCheckedChangedListener { _, isChecked ->
        if (isEditingPlanned) plannedRouteViewModel.updateAvoidFerries(isChecked)
        else {
          // Preview settings take priority over the saved map settings, so previewing a route does
          // not change the user's stored defaults.
          if (tripPlannerViewModel.isPreviewRouteSettings()) tripPlannerViewModel.updatePreviewSettingsAvoidFerries(isChecked)
          else mapSettingsRepository.saveAvoidFerries(isChecked)

          (if (isLandscape) binding.avoidFerriesSwitch else binding.avoidFerriesSwitchLandscape).setChecked(isChecked)
          // Asks the map to check whether the current route must be recomputed with the new avoid
          // option.
          mapCommunicator.checkForRouteUpdates()
        }
      }
      (if(isLandscape) avoidTollsSwitchLandscape else avoidTollsSwitch).setOnCheckedChangedListener { _, isChecked ->
        if (isEditingPlanned) plannedRouteViewModel.updateAvoidTolls(isChecked)
        else {
          if (tripPlannerViewModel.isPreviewRouteSettings()) tripPlannerViewModel.updatePreviewSettingsAvoidTolls(isChecked)
          else mapSettingsRepository.saveAvoidTolls(isChecked)

          (if (isLandscape) binding.avoidTollsSwitch else binding.avoidTollsSwitchLandscape).setChecked(isChecked)
          mapCommunicator.checkForRouteUpdates()
        }
      }
      (if(isLandscape) avoidUnpavedSwitchLandscape else avoidUnpavedSwitch).setOnCheckedChangedListener { _, isChecked ->
        if (isEditingPlanned) plannedRouteViewModel.updateAvoidUnpaved(isChecked)
        else {
          if (tripPlannerViewModel.isPreviewRouteSettings()) tripPlannerViewModel.updatePreviewSettingsAvoidUnpaved(isChecked)
          else mapSettingsRepository.saveAvoidUnpaved(isChecked)

          (if (isLandscape) binding.avoidUnpavedSwitch else binding.avoidUnpavedSwitchLandscape).setChecked(isChecked)
          mapCommunicator.checkForRouteUpdates()
        }
      }
    }
  }

  private fun setupAvoidToggles() {
    with(binding) {
      // Picks exactly one source for the initial switch states and later updates, in the same
      // priority order as the checked-change listeners.
      when {
        isEditingPlanned -> {
          plannedRouteViewModel.avoidFerries.observe(viewLifecycleOwner) {
            avoidFerriesSwitch.setChecked(it)
            avoidFerriesSwitchLandscape.setChecked(it)
            ((parentFragment?.parentFragment as PlannedRouteDetailFragment)).calculateRouteForEditing()
          }
          plannedRouteViewModel.avoidTolls.observe(viewLifecycleOwner) {
            avoidTollsSwitch.setChecked(it)
            avoidTollsSwitchLandscape.setChecked(it)
            ((parentFragment?.parentFragment as PlannedRouteDetailFragment)).calculateRouteForEditing()
          }
          plannedRouteViewModel.avoidUnpaved.observe(viewLifecycleOwner) {
            avoidUnpavedSwitch.setChecked(it)
            avoidUnpavedSwitchLandscape.setChecked(it)
            ((parentFragment?.parentFragment as PlannedRouteDetailFragment)).calculateRouteForEditing()
          }
        }
        tripPlannerViewModel.isPreviewRouteSettings() -> {
          tripPlannerViewModel.previewRouteSettings.observe(viewLifecycleOwner) { settings ->
            if (settings != null) {
              avoidFerriesSwitch.setChecked(settings.avoidFerries)
              avoidFerriesSwitchLandscape.setChecked(settings.avoidFerries)
              avoidTollsSwitch.setChecked(settings.avoidTolls)
              avoidTollsSwitchLandscape.setChecked(settings.avoidTolls)
              avoidUnpavedSwitch.setChecked(settings.avoidUnpaved)
              avoidUnpavedSwitchLandscape.setChecked(settings.avoidUnpaved)

            }
          }
        }
        else -> {
          mapSettingsRepository.avoidFerriesLiveData.observe(viewLifecycleOwner) {
            avoidFerriesSwitch.setChecked(it)
            avoidFerriesSwitchLandscape.setChecked(it)
          }
          mapSettingsRepository.avoidTollsLiveData.observe(viewLifecycleOwner) {
            avoidTollsSwitch.setChecked(it)
            avoidTollsSwitchLandscape.setChecked(it)
          }
          mapSettingsRepository.avoidUnpavedLiveData.observe(viewLifecycleOwner) {
            avoidUnpavedSwitch.setChecked(it)
            avoidUnpavedSwitchLandscape.setChecked(it)
          }
        }
      }
      // Listeners are attached after the observers are registered.
      setupAvoidOnCheckedListeners(true)
      setupAvoidOnCheckedListeners(false)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Set the background of the parent to transparent
    view.parent.let { parent -> (parent as View).setBackgroundResource(R.color.colorTransparent)
    }
    // Applies the current orientation on first display; onConfigurationChanged reapplies it after
    // rotation.
    setupOrientation(resources.configuration.orientation)
  }

  private fun setupOrientation(orientationConfig: Int) {
    when(orientationConfig) {
      Configuration.ORIENTATION_PORTRAIT -> {
        binding.container.visibility = View.VISIBLE
        binding.containerLandscape.visibility = View.GONE
        // Posted so the top content has been measured; the peek height then equals that height, so
        // the collapsed sheet shows only the top section.
        binding.topContentContainer.post {
          dialogBehavior.setPeekHeight(binding.topContentContainer.measuredHeight, true)
          binding.moreOptionsButton.text.width = binding.moreOptionsButton.text.width
        }
      }
      Configuration.ORIENTATION_LANDSCAPE -> {
        binding.container.visibility = View.GONE
        binding.containerLandscape.visibility = View.VISIBLE
        binding.topContentContainerLandscape.post {
          dialogBehavior.setPeekHeight(binding.topContentContainerLandscape.measuredHeight, true)
          binding.moreOptionsButtonLandscape.text.width = binding.moreOptionsButtonLandscape.text.width
        }
      }
    }
  }

  private fun setupRoadTypeSelector() {
    with(binding) {
      roadType = startingRoadType
      // With curvy routing available, the three toggles on both orientation selectors route
      // through togglePressed, which may refuse curvy.
      if (CurvySettings.isCurvyAvailable()) {
        roadTypeSelector.run {
          fastToggle.setSafeOnClickListener { togglePressed(RoadType.FAST) }

          avoidToggle.setSafeOnClickListener { togglePressed(RoadType.AVOID_HIGHWAY) }

          curvyToggle.setSafeOnClickListener { togglePressed(RoadType.CURVY) }
        }

        roadTypeSelectorLandscape.run {
          fastToggle.setSafeOnClickListener { togglePressed(RoadType.FAST) }

          avoidToggle.setSafeOnClickListener { togglePressed(RoadType.AVOID_HIGHWAY) }

          curvyToggle.setSafeOnClickListener { togglePressed(RoadType.CURVY) }
        }
      }
      else {
        // Without curvy routing, a single avoid highway switch replaces the selectors.
        binding.roadTypeSelector.root.visibility = View.GONE
        binding.roadTypeSelectorLandscape.root.visibility = View.GONE
        binding.avoidHighwaySwitch.root.visibility = View.VISIBLE
        binding.avoidHighwaySwitch.setChecked(startingRoadType != RoadType.FAST)
        // Reports the road type right away, folded to two values: a starting type of CURVY checks
        // the switch and sends AVOID_HIGHWAY.
        callback.onRoadTypeSelected(if (startingRoadType == RoadType.FAST) RoadType.FAST else RoadType.AVOID_HIGHWAY)
        binding.avoidHighwaySwitch.setOnCheckedChangedListener { _, isChecked ->
          callback.onRoadTypeSelected(if (isChecked) RoadType.AVOID_HIGHWAY else RoadType.FAST)
        }
      }
    }
  }

  private fun setupTopButtons() {
    with(binding) {
      // The view route button is always hidden in this sheet.
      OrientationUtils.setOnBoth(viewRouteButton.root, viewRouteButtonLandscape.root) {
        it.visibility = View.GONE
      }

      OrientationUtils.setOnBoth(closeButtonContainer, closeButtonContainerLandscape) {
        it.setSafeOnClickListener { this@RouteSettingsBottomSheetDialogFragment.dismiss() }
      }

      OrientationUtils.setOnBoth(moreOptionsButton, moreOptionsButtonLandscape){ button ->
        button.icon.rotation = 180f
        // Decides from the behavior's current state. Any state other than expanded, including one
        // that is mid-settle, expands the sheet. The rotation animates over 150 ms to match what
        // the slide callback would show.
        button.setOnClick(SafeClickListener(100) {
          dialogBehavior.state = when (dialogBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
              button.setButtonText(getString(R.string.more_options))
              button.icon.animateRotation(180f, 150L)
              BottomSheetBehavior.STATE_COLLAPSED
            }
            else -> {
              button.setButtonText(getString(R.string.show_less))
              button.icon.animateRotation(0f, 150L)
              BottomSheetBehavior.STATE_EXPANDED
            }
          }
        })
      }
    }
  }

  /**
   * Called only from the selector toggles.
   */
  private fun togglePressed(roadType: RoadType) {
    // For non-premium users a curvy pick is never reported or shown as selected; the sheet closes
    // first, then the premium screen opens with the curvy entry point.
    if (roadType.isCurvy() && !currentUserViewModel.isPremium()) {
      this@RouteSettingsBottomSheetDialogFragment.dismiss()
      activityCommunicator.navigateToPremium(EntryPoint.CURVY_ROAD_TYPE)
    } else {
      callback.onRoadTypeSelected(roadType)
      binding.roadType = roadType
    }
  }

  /**
   * Tells the callback on every dismissal, whether from the close button, a premium redirect or
   * the user swiping the sheet away.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    callback.onDismiss()
  }

  override fun onStart() {
    super.onStart()
    // Removes the default dimming so the map behind the sheet stays fully visible.
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
  }
}
