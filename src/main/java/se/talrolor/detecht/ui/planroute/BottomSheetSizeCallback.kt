/*
 * Keeps the bottom sheet's more-options button and the waypoint list's bottom padding in step with
 * the sheet. When the sheet settles expanded or collapsed, the button text and icon rotation are
 * set, and the list is padded by the visible sheet height plus a margin from getSizeInDp for 8.
 * All other states return before any padding change. While the sheet is dragged, onSlide turns the
 * icon between 180 and 0 degrees.
 */
package se.talrolor.detecht.ui.planroute

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.getSizeInDp

internal class BottomSheetSizeCallback(private val fragment: PlanRouteFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Holds the visible sheet height chosen by the state branch below.
        var bottomSheetHeightPadding = 0
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                with(fragment) {
                    binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.show_less))
                    binding.bottomSheet.moreOptionsButton.icon.rotation = 0f
                    // When expanded, the whole sheet covers the list, so its full height becomes
                    // the padding.
                    bottomSheetHeightPadding = bottomSheet.height
                }
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                with(fragment) {
                    binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.more_options))
                    binding.bottomSheet.moreOptionsButton.icon.rotation = 180f
                    // When collapsed, only the top content container shows, so its height is used
                    // instead.
                    bottomSheetHeightPadding = binding.bottomSheet.topContentContainer.height
                }
            }

            else -> return
        }
        // Only the bottom padding changes; the left, top and right padding are kept as they are.
        fragment.binding.waypointList.setPadding(
            /* left = */ fragment.binding.waypointList.paddingLeft,
            /* top = */ fragment.binding.waypointList.paddingTop,
            /* right = */ fragment.binding.waypointList.paddingRight,
            /* bottom = */ bottomSheetHeightPadding + getSizeInDp(fragment.requireContext(), 8)
        )
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Negative offsets occur below the collapsed position and are skipped, which keeps the
        // rotation between 0 and 180 degrees; for example, an offset of 0.5 gives 90.
        if (slideOffset >= 0) {
            // Rotate the icon from 180deg down to 0deg as the sheet expands
            fragment.binding.bottomSheet.moreOptionsButton.icon.rotation = 180 * (1 - slideOffset)
        }
    }
}
