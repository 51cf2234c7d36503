/*
 * Mirrors the observed route settings onto both copies of the plan-route controls: those in the
 * bottom sheet and the landscape ones. Each pair is passed to OrientationUtils.setOnBoth with a
 * small action, or set directly. A non-null value shows the title container, writes the route
 * name, sets the three avoid switches from their flags, passes the road type to both selectors and
 * sets the highway switch.
 */
package se.talrolor.detecht.ui.planroute

import androidx.lifecycle.Observer

import se.talrolor.detecht.data.model.RouteSettings
import se.talrolor.detecht.data.utils.OrientationUtils
import se.talrolor.detecht.databinding.PlanRouteFragmentBinding

internal class RouteSettingsObserver(private val binding: PlanRouteFragmentBinding) : Observer<RouteSettings?> {

    override fun onChanged(settings: RouteSettings?) {
        // With null settings only the title containers are hidden, and every switch and selector
        // keeps its last state.
        if (settings == null) {
            OrientationUtils.setOnBoth(binding.bottomSheet.routeTitleContainer,
                      binding.routeTitleContainer,
                      RouteTitleContainerHide)
        } else {
            OrientationUtils.setOnBoth(binding.bottomSheet.routeTitleContainer,
                      binding.routeTitleContainer,
                      RouteTitleContainerShow)

            OrientationUtils.setOnBoth(binding.bottomSheet.routeTitle, binding.routeTitle, RouteTitleTextSetter(settings))
            binding.avoidFerriesSwitch.setChecked(settings.avoidFerries)
            binding.bottomSheet.avoidFerriesSwitch.setChecked(settings.avoidFerries)
            binding.avoidTollsSwitch.setChecked(settings.avoidTolls)
            binding.bottomSheet.avoidTollsSwitch.setChecked(settings.avoidTolls)
            binding.avoidUnpavedSwitch.setChecked(settings.avoidUnpaved)
            binding.bottomSheet.avoidUnpavedSwitch.setChecked(settings.avoidUnpaved)

            binding.bottomSheet.setRoadType(settings.roadType)
            binding.roadTypeSettingsContainerLandscape.setRoadType(settings.roadType)

            // The highway switch ends up checked for every road type except FAST.
            OrientationUtils.setOnBoth(binding.bottomSheet.avoidHighwaySwitch.settingsSwitch,
                      binding.avoidHighwaySwitchLandscape.settingsSwitch,
                      HighwaySwitchChecker(settings))
        }
    }
}
