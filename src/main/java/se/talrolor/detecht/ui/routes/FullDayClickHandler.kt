package se.talrolor.detecht.ui.routes

import android.view.View
import se.talrolor.detecht.databinding.PlannedRouteDetailFragmentBinding

/**
 * Forwards a click on a timestamp container to timestampContainerOnClick with the flag set to true.
 */
internal class FullDayClickHandler(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : (View) -> Unit {
    /**
     * The clicked view is ignored; only the fixed true flag differs from DateTimeClickHandler.
     */
    override fun invoke(p1: View) = fragment.setupEditInputsTimestampContainerOnClick(binding, fragment, true)
}
