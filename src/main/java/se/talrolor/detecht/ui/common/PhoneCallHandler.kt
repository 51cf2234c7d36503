/*
 * Places phone calls from an Activity and recovers when the CALL_PHONE permission is missing: if
 * it is not granted, the permission is requested with a request code, and the matching result
 * handler calls back into onCall once the first result is granted. Ordinary calls use code 10 and
 * emergency calls use code 11, so each result is sent to the right handler.
 */
package se.talrolor.detecht.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import se.talrolor.detecht.data.managers.EmergencyManager
import se.talrolor.detecht.data.utils.isGranted
import se.talrolor.detecht.data.utils.requestPermissions

interface PhoneCallHandler {
    fun onCall(activity: Activity, phoneNumber: String, requestCode: Int = 10) {
        if (activity.isGranted(Manifest.permission.CALL_PHONE))
            activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
        else
            requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), requestCode)
    }

    fun handlePermissionResultPhoneCall(requestCode: Int, grantResults: IntArray, activity: Activity, phoneNumber: String) {
        // Only code 10 is handled here; an empty grantResults array, as when the request is
        // interrupted, places no call.
        if (requestCode == 10)
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onCall(activity, phoneNumber)
    }

    fun handlePermissionResultEmergencyCall(requestCode: Int, grantResults: IntArray, activity: Activity) {
        // Code 11 is the code onCallEmergency passes, so no phone number has to be kept for the
        // retry.
        if (requestCode == 11)
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onCallEmergency(activity)
    }

    fun onCallEmergency(activity: Activity) {
        onCall(activity, EmergencyManager.emergencyNumber, 11)
    }
}
