/*
 * Renders the start timestamp into its container each time the observed value changes. A set value
 * is shown at full opacity, formatted with the fragment's fullDayFormat or dateAndTimeFormat
 * depending on the view model's isFullDay flag at that moment; null shows the optional-date prompt
 * dimmed to half opacity.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.Observer
import com.google.firebase.Timestamp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.databinding.PlannedRouteDetailFragmentBinding

/**
 * Observer for the start timestamp LiveData.
 * Updates UI when the start date/time changes.
 */
internal class StartTimestampObserver(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : Observer<Timestamp?> {

    override fun onChanged(timestamp: Timestamp?) {
        if (timestamp != null) {
            binding.startTimestampContainer.alpha = 1.0F
            // A null isFullDay counts as false here, so dateAndTimeFormat is used.
            if (fragment.viewModel.isFullDay.value == true) {
                binding.startTimestamp.text =
                    timestamp.timestampToDateString(fragment.fullDayFormat)
            } else {
                binding.startTimestamp.text =
                    timestamp.timestampToDateString(fragment.dateAndTimeFormat)
            }
        } else {
            binding.startTimestamp.text = fragment.getString(R.string.choose_date_optional)
            binding.startTimestampContainer.alpha = 0.5F
        }
    }
}
