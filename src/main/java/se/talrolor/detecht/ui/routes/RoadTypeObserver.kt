/*
 * Reacts to road-type changes: it shows the matching selected icon on the road-type button, then
 * asks the parent planned-route detail to recalculate the route for editing.
 */
package se.talrolor.detecht.ui.routes

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer

import se.talrolor.detecht.R
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.databinding.RouteMapDetailFragmentBinding

class RoadTypeObserver(
    private val binding: RouteMapDetailFragmentBinding,
    private val fragment: RouteMapDetailFragment,
) : Observer<RoadType?> {
    override fun onChanged(roadType: RoadType?) {
        binding.apply {
            roadTypeButtonIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    fragment.requireContext(),
                    when (roadType) {
                        RoadType.FAST -> R.drawable.fast_button_icon_selected
                        RoadType.AVOID_HIGHWAY -> R.drawable.avoid_highway_button_icon_selected
                        // Curvy and twisty share one icon. A null or any other road type returns
                        // from onChanged at once, so neither the icon nor the route recalculation
                        // happens.
                        RoadType.CURVY, RoadType.TWISTY -> R.drawable.twisty_button_icon_selected
                        else -> return
                    },
                ),
            )
        }
        fragment.parentPlannedRouteDetail.calculateRouteForEditing()
    }
}
