/*
 * Function object that posts each list of sent-SMS maps, unchanged, to
 * TrackingService.smsSentCallback.
 */
package se.talrolor.detecht.data.managers

import java.util.ArrayList
import java.util.HashMap

internal object CrashAlarmSmsHandler : (ArrayList<HashMap<String, Any>>) -> Unit {
    override fun invoke(smsSent: ArrayList<HashMap<String, Any>>) {
        TrackingService.smsSentCallback.postValue(smsSent)
    }
}
