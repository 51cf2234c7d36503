/*
 * The callback that receives the CancelAlarmReason the user picked.
 */
package se.talrolor.detecht.ui.alarm

import se.talrolor.detecht.data.local.CancelAlarmReason

interface OnChooseReason {
    fun onChoose(reason: CancelAlarmReason)
}
