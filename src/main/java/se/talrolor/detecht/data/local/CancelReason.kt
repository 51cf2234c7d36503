/*
 * Reasons a user can give for cancelling an alarm, each pairing the snake_case code that is
 * reported with a string resource for display.
 */
package se.talrolor.detecht.data.local

import se.talrolor.detecht.R

/** Why an alarm was cancelled; reasonString is what gets reported. */
enum class CancelReason(val reasonString: String, val stringResource: Int) {
    ACCIDENT("accident", R.string.accident),
    INCIDENT("incident", R.string.incident),
    FALSE_ALARM("false_alarm", R.string.false_alarm),
    HARD_BRAKE("hard_brake", R.string.hard_brake),
    OTHER("other", R.string.other)
}
