/*
 * Pairs one cancellation reason with a mutable checked flag and turns the reason into localized
 * display text through a context lookup.
 */
package se.talrolor.detecht.ui.premium

import android.content.Context
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.premium.CancellationReasonType.*

data class CancellationReason(val id: CancellationReasonType) {

    // This property sits in the class body rather than the constructor, so the data-class equals,
    // hashCode and copy ignore it, and two reasons with the same id compare equal whatever their
    // checked state.
    var isChecked = false

    // Returns null when context is null, since each branch uses a safe call; the when lists each
    // CancellationReasonType value with no else, so a new enum value needs its own branch here.
    fun text(context: Context?): String? {
        return when (id) {
            USES_TOO_INFREQUENTLY ->
                context?.getString(R.string.used_too_infrequently)
            TO_EXPENSIVE ->
                context?.getString(R.string.too_expensive)
            NOT_USER_FRIENDLY_ENOUGH ->
                context?.getString(R.string.not_user_friendly)
            TECHNICAL_PROBLEMS ->
                context?.getString(R.string.technical_problems)
            MISSING_FUNCTIONS ->
                context?.getString(R.string.missing_features)
            SEASON_IS_OVER ->
                context?.getString(R.string.the_season_is_over)
            OTHER ->
                context?.getString(R.string.other)
        }
    }
}
