package se.talrolor.detecht.ui.routes

import android.view.View
import se.talrolor.detecht.databinding.PlannedRouteDetailFragmentBinding

/**
 * Forwards a click on a timestamp container to timestampContainerOnClick with the flag set to false.
 */
internal class DateTimeClickHandler(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : (View) -> Unit {
    /**
     * The clicked view is ignored; the fixed false flag is the only difference from
     * FullDayClickHandler.
     */
    override fun invoke(p1: View) = fragment.setupEditInputsTimestampContainerOnClick(binding, fragment, false)
}
