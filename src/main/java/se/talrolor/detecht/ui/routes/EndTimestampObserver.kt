/*
 * Renders the end timestamp into its container each time the observed value changes. A set value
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
 * Observer for the end timestamp LiveData.
 * Updates UI when the end date/time changes.
 */
internal class EndTimestampObserver(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : Observer<Timestamp?> {

    override fun onChanged(timestamp: Timestamp?) {
        if (timestamp != null) {
            binding.endTimestampContainer.alpha = 1.0F
            // A null isFullDay counts as false here, so dateAndTimeFormat is used.
            if (fragment.viewModel.isFullDay.value == true) {
                binding.endTimestamp.text =
                    timestamp.timestampToDateString(fragment.fullDayFormat)
            } else {
                binding.endTimestamp.text =
                    timestamp.timestampToDateString(fragment.dateAndTimeFormat)
            }
        } else {
            binding.endTimestamp.text = fragment.getString(R.string.choose_date_optional)
            binding.endTimestampContainer.alpha = 0.5F
        }
    }
}
