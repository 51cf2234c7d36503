/*
 * Builds the map settings screen by inflating a data-bound layout, handing it the view model, and
 * wiring the map style icons, switches and option lists. Each tap updates the view model and logs
 * an analytics event; map style and camera angle changes also tell the host map to react.
 * Rerouting, waypoint priority and camera angle choices are lists of checkable items. Each item's
 * click listener unchecks its siblings, pushes the same list back to the view model and flushes
 * the binding. The host activity supplies back navigation and map control through onAttach, so it
 * must be attached before setup runs in onCreateView.
 */
package se.talrolor.detecht.ui.map

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.interfaces.CheckableWithInfoText
import se.talrolor.detecht.data.model.CameraAngleSetting
import se.talrolor.detecht.data.model.ReroutingMode
import se.talrolor.detecht.data.model.ReroutingSetting
import se.talrolor.detecht.data.model.WaypointPriorityMode
import se.talrolor.detecht.data.repositories.MapSettingsRepository
import se.talrolor.detecht.data.utils.CurvySettings
import se.talrolor.detecht.databinding.MapSettingsFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.MapCommunicator

@AndroidEntryPoint
class MapSettingsFragment : Hilt_MapSettingsFragment() {

    private val viewModel: MapSettingsViewModel by viewModels()
    /**
     * Reassigned in setupReroutingSettingsLists; the listeners read this property at click time,
     * so they act on the current list. It stays empty when the curvy check fails.
     */
    private var reroutingModes = arrayListOf<ReroutingSetting<ReroutingMode>>()
    private var waypointPriorityModes = arrayListOf<ReroutingSetting<WaypointPriorityMode>>()
    /**
     * Holds the two camera angle items in add order, classic then dynamic.
     */
    private var cameraAngleSettings = arrayListOf<CheckableWithInfoText>()

    private lateinit var binding: MapSettingsFragmentBinding
    /**
     * Assigned in onAttach only when the host implements the interface; because it is lateinit,
     * the first use throws if that never happened.
     */
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var activityCommunicator: ActivityCommunicator

    @Inject lateinit var mapSettingsRepository: MapSettingsRepository

    /**
     * Does nothing when the chosen style is already selected, so tapping the current icon logs no
     * event. With DARK selected, tapping dark is ignored; tapping light logs the change, stores
     * LIGHT and then asks the map to restyle.
     */
    private fun changeMapType(mapType: MapType) {
        if (viewModel.selectedMapType.value != mapType) {
            MixpanelService.Event.MapSettings.mapStyleChanged(context, mapType)
            viewModel.setSelectedMapType(mapType)
            mapCommunicator.setMapStyle()
        }
    }

    private fun setup() {
        // The lists are built first so the view model holds them before the layout is bound to it.
        setupReroutingSettingsLists()
        setupNavigationCameraAngleSettingsList()

        binding.viewModel = viewModel
        // Lets observable fields in the layout update the views while the view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.apply {
            setTitle(getString(R.string.map_settings))
            setHideBackButton(true)
            setActionText(getString(R.string.Done))
            setOnClickAction(SafeClickListener {
                // Done closes the screen by popping the host's back stack.
                activityCommunicator.popStack()
            })
        }

        binding.mapTypeSelector.defaultIcon.setOnClickListener { changeMapType(MapType.DEFAULT) }
        binding.mapTypeSelector.lightIcon.setOnClickListener { changeMapType(MapType.LIGHT) }
        binding.mapTypeSelector.darkIcon.setOnClickListener { changeMapType(MapType.DARK) }
        binding.mapTypeSelector.satelliteIcon.setOnClickListener { changeMapType(MapType.SATELLITE) }
        // Each switch stores the new state in the view model first, then logs it.
        binding.showSpeedLimitSwitch.setOnCheckedChangedListener { _, isChecked ->
            viewModel.setShowSpeedLimit(isChecked)
            MixpanelService.Event.MapSettings.showSpeedLimitToggled(context, isChecked)
        }
        binding.showSpeedometerSwitch.setOnCheckedChangedListener { _, isChecked ->
            viewModel.setShowSpeedometer(isChecked)
            MixpanelService.Event.MapSettings.showSpeedometerToggled(context, isChecked)
        }
        binding.autoPauseSwitch.setOnCheckedChangedListener { _, isChecked ->
            viewModel.setAutoPause(isChecked)
            // Auto pause is logged as a user tracking value rather than a map settings event.
            MixpanelService.User.Tracking.autoPausedEnabled(context, isChecked)
        }
    }

    private fun setupNavigationCameraAngleSettingsList() {
        val classicCameraSetting = object : CheckableWithInfoText {
            override val title = getString(R.string.classic)
            override val description = getString(R.string.classic_description)
            override var isChecked = mapSettingsRepository.cameraAngleSetting == CameraAngleSetting.CLASSIC
            override var onClickListener = View.OnClickListener {
                // Checks only the item whose title equals this one, so the list acts like a radio
                // group keyed on the displayed text.
                cameraAngleSettings.forEach { it.isChecked = it.title == title }

                // Everything below, including saving the choice, runs only while the fragment has
                // an activity; runOnUiThread runs the block at once when already on the main
                // thread.
                activity?.runOnUiThread {
                    viewModel.setCameraAngleSettings(cameraAngleSettings)
                    // Forces the binding to apply the new check states now rather than on the next
                    // frame.
                    binding.executePendingBindings()

                    mapSettingsRepository.saveCameraAngleSetting(CameraAngleSetting.CLASSIC)
                    MixpanelService.Event.MapSettings.cameraModeChanged(context, CameraAngleSetting.CLASSIC)
                    // false selects the classic camera on the map; the dynamic item passes true.
                    mapCommunicator.toggleNavigationCamera(false)
                }
            }
        }

        val dynamicCameraSetting = object : CheckableWithInfoText {
            override val title = getString(R.string.dynamic)
            override val description = getString(R.string.dynamic_description)
            override var isChecked = mapSettingsRepository.cameraAngleSetting == CameraAngleSetting.DYNAMIC
            override var onClickListener = View.OnClickListener {
                cameraAngleSettings.forEach { it.isChecked = it.title == title }

                activity?.runOnUiThread {
                    viewModel.setCameraAngleSettings(cameraAngleSettings)
                    binding.executePendingBindings()

                    mapSettingsRepository.saveCameraAngleSetting(CameraAngleSetting.DYNAMIC)
                    MixpanelService.Event.MapSettings.cameraModeChanged(context, CameraAngleSetting.DYNAMIC)
                    mapCommunicator.toggleNavigationCamera(true)
                }
            }
        }

        // The order of these adds fixes the order handed to the view model.
        cameraAngleSettings.add(classicCameraSetting)
        cameraAngleSettings.add(dynamicCameraSetting)
        viewModel.setCameraAngleSettings(cameraAngleSettings)
    }

    private fun setupOrientation(orientationConfig: Int) {
        // Other values, such as undefined, leave the selector unchanged.
        when (orientationConfig) {
            Configuration.ORIENTATION_LANDSCAPE -> binding.mapTypeSelector.setIsLandscape(true)
            Configuration.ORIENTATION_PORTRAIT -> binding.mapTypeSelector.setIsLandscape(false)
        }
    }

    private fun setupReroutingSettingsLists() {
        // When this check fails, the rerouting list stays empty and is still passed to the view
        // model below.
        if (CurvySettings.isCurvyAvailable()) {
            reroutingModes = ArrayList(ReroutingMode.values().map { reroutingType ->
                ReroutingSetting.createWith(
                        reroutingType,
                        context,
                        mapSettingsRepository.reroutingMode == reroutingType,
                        View.OnClickListener {
                            // Selection is matched on the enum type, so exactly one mode of this
                            // list is checked after a click.
                            reroutingModes.forEach { it.isChecked = it.type == reroutingType }
                            activity?.runOnUiThread {
                                viewModel.setReroutingModes(reroutingModes)
                                binding.executePendingBindings()
                            }
                        }
                )
            })
        }

        // Built whether or not the curvy check passes; each item starts checked when it equals the
        // mode stored in the repository.
        waypointPriorityModes = ArrayList(WaypointPriorityMode.values().map { waypointPriorityType ->
            ReroutingSetting.createWith(
                    waypointPriorityType,
                    context,
                    mapSettingsRepository.waypointPriorityMode == waypointPriorityType,
                    View.OnClickListener {
                        waypointPriorityModes.forEach { it.isChecked = it.type == waypointPriorityType }
                        activity?.runOnUiThread {
                            viewModel.setWaypointPriorityModes(waypointPriorityModes)
                            binding.executePendingBindings()
                        }
                    }
            )
        })

        // Both lists reach the view model in one call.
        viewModel.setupReroutingAndWaypointPriorityModes(reroutingModes, waypointPriorityModes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each interface is checked separately, so a host may implement either one.
        if (context is ActivityCommunicator) activityCommunicator = context
        if (context is MapCommunicator) mapCommunicator = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-applies the selector layout when rotation is delivered to the fragment instead of
        // recreating it.
        setupOrientation(newConfig.orientation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.map_settings_fragment, container, false)
        setup()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen view on every resume, not only on creation.
        MixpanelService.Screen.track(context, Screen.MAP_SETTINGS)
        // Applies the orientation on first display and on each return, since
        // onConfigurationChanged covers only later changes.
        setupOrientation(resources.configuration.orientation)
    }

    companion object {

        /**
         * Takes no arguments; the fragment reads its state from the repository and view model.
         */
        fun newInstance(): MapSettingsFragment = MapSettingsFragment()
    }
}
