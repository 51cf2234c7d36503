/*
 * Holds the fixed cancellation reasons and their checked flags for the cancel screen. The fragment
 * scopes this view model to the activity, so selections outlive its view.
 */
package se.talrolor.detecht.ui.premium

import androidx.lifecycle.ViewModel

class PremiumCancelViewModel : ViewModel() {
    val cancellationReasons: ArrayList<CancellationReason> = arrayListOf(
        CancellationReason(CancellationReasonType.USES_TOO_INFREQUENTLY),
        CancellationReason(CancellationReasonType.TO_EXPENSIVE),
        CancellationReason(CancellationReasonType.NOT_USER_FRIENDLY_ENOUGH),
        CancellationReason(CancellationReasonType.TECHNICAL_PROBLEMS),
        CancellationReason(CancellationReasonType.MISSING_FUNCTIONS),
        CancellationReason(CancellationReasonType.SEASON_IS_OVER),
        CancellationReason(CancellationReasonType.OTHER)
    )
    /**
     * Recomputed on each read in list order. For example, checking OTHER and then TO_EXPENSIVE
     * gives [TO_EXPENSIVE, OTHER]. It is empty when nothing is checked.
     */
    val activeCancellationReason: List<CancellationReasonType>
        get() = cancellationReasons.filter { it.isChecked }.map { it.id }.toList()

    fun setReasonChecked(id: CancellationReasonType) {
        // An unknown id changes nothing, and a second call with the same id unchecks the reason
        // again.
        val reason = cancellationReasons.firstOrNull { it.id == id }

        reason?.let {
            it.isChecked = !it.isChecked
        }
    }
}
