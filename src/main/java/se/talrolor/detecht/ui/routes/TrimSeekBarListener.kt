/*
 * Widens each trim slider change to a minimum gap, then stores the range and applies it on the
 * view model.
 */
package se.talrolor.detecht.ui.routes

import com.innovattic.rangeseekbar.RangeSeekBar

import se.talrolor.detecht.databinding.RouteDetailFragmentBinding

class TrimSeekBarListener(
    val binding: RouteDetailFragmentBinding,
    val fragment: SaveRouteFragment
) : RangeSeekBar.SeekBarChangeListener {
    override fun onStartedSeeking() {
    }

    override fun onStoppedSeeking() {
    }

    override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
        var minValue = minThumbValue
        var maxValue = maxThumbValue
        // Keep at least 5 steps between the two thumbs
        while (maxValue - minValue < 5){
            // Neither thumb can move further on a short slider
            if (minValue <= 1 && maxValue >= binding.trimSlider.max - 1)
                break
            // Both thumbs step outward on each pass, so the gap grows by two. With max 100, thumbs
            // at 50 and 52 end at 48 and 54. A thumb at its limit stays where it is.
            if (minValue > 1)
                minValue--
            if (maxValue < binding.trimSlider.max - 1)
                maxValue++
        }

        fragment.viewModel.setTrimValues(minValue, maxValue)
        fragment.viewModel.trimRoute(minValue, maxValue)
    }

}
