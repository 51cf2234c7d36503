/*
 * Pairs a cancel reason with a mutable active flag, initially false.
 */
package se.talrolor.detecht.data.local

data class CancelAlarmReason(
    val reason: CancelReason,
    var active: Boolean = false
)
