/*
 * Helpers for checking and requesting runtime permissions through ActivityCompat, mostly for
 * background location. checkBackgroundLocation reports whether access is granted and, when it is
 * not, hands the caller a request to run later. isBackgroundLocationCorrect gives the same answer
 * without requesting. Both treat devices below Android 10 (Q) as satisfied, since this permission
 * is not separate there.
 */
package se.talrolor.detecht.data.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat

/**
 * The dialog only appears when the caller invokes the returned lambda, and the answer comes back
 * in the activity's permission result callback under request code 888.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun checkBackgroundLocation(activity: Activity, onResult: (Boolean, (() -> Unit)?) -> Unit) {
    if (isGranted(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
        onResult(true, null)
        return
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        onResult(true, null)
    } else {
        onResult(false) {
            requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 888)
        }
    }
}

@RequiresApi(Build.VERSION_CODES.M)
fun Context.isBackgroundLocationCorrect(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(
        this,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
}

fun isGranted(context: Context, permission: String): Boolean {
    return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

fun requestPermissions(
    activity: Activity,
    permissions: Array<String>,
    requestCode: Int
) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}

/**
 * The JVM name is changed because this extension would otherwise compile to the same
 * isGranted(Context, String) signature as the top-level function.
 */
@JvmName("isGrantedIn")
fun Context.isGranted(permission: String) = isGranted(this, permission)
