/*
 * Reasons a user can give for cancelling, each carrying the lowercase, underscore-separated string
 * held in type.
 */
package se.talrolor.detecht.ui.premium

enum class CancellationReasonType(val type: String) {
    USES_TOO_INFREQUENTLY("uses_too_infrequently"),
    TO_EXPENSIVE("too_expensive"),
    NOT_USER_FRIENDLY_ENOUGH("not_user_friendly_enough"),
    TECHNICAL_PROBLEMS("technical_problems"),
    MISSING_FUNCTIONS("missing_functions"),
    SEASON_IS_OVER("season_is_over"),
    OTHER("other")
}
