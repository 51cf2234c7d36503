/*
 * Keeps the full-day switch and both timestamp labels in step with the full-day flag. On each
 * change it sets the switch, then reformats whichever of the start and end timestamps are set;
 * unset ones keep their current text, such as the dimmed prompt the timestamp observers write for
 * null.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.Observer
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.databinding.PlannedRouteDetailFragmentBinding

/**
 * Observer for the full day switch LiveData.
 * Updates UI when the full day setting changes.
 */
internal class FullDaySwitchObserver(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        binding.fullDaySwitch.isChecked = value

        // Update timestamp displays with new format
        fragment.viewModel.startTimestamp.value?.let {
            // The format comes from the view model's current isFullDay value, not the value
            // argument, and a null flag falls back to dateAndTimeFormat.
            if (fragment.viewModel.isFullDay.value == true) {
                binding.startTimestamp.text =
                    it.timestampToDateString(fragment.fullDayFormat)
            } else {
                binding.startTimestamp.text =
                    it.timestampToDateString(fragment.dateAndTimeFormat)
            }
        }

        fragment.viewModel.endTimestamp.value?.let {
            if (fragment.viewModel.isFullDay.value == true) {
                binding.endTimestamp.text =
                    it.timestampToDateString(fragment.fullDayFormat)
            } else {
                binding.endTimestamp.text =
                    it.timestampToDateString(fragment.dateAndTimeFormat)
            }
        }
    }
}
