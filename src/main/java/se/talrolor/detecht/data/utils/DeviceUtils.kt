/*
 * Small device and view helpers for locale, screen size, country, battery, location accuracy and
 * visibility.
 */
package se.talrolor.detecht.data.utils

import android.app.Activity
import android.content.Context
import android.os.BatteryManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import java.util.Locale

/** The first locale of the configuration. */
fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

@JvmName("localeOf")
fun Context.getLocale() = getLocale(this)

/**
 * Fills a new DisplayMetrics from the window's default display.
 */
fun getScreenSize(activity: Activity) = DisplayMetrics().also {
    @Suppress("DEPRECATION")
    activity.windowManager.defaultDisplay.getMetrics(it)
}

@JvmName("screenSizeOf")
fun Activity.getScreenSize() = getScreenSize(this)

/** By the mobile network's country, or the locale's when there is no network. */
fun isInSweden(context: Context): Boolean {
    // The as? cast yields null when the service is not a TelephonyManager, which then falls back
    // to the locale.
    val network = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso
    // A network ISO of "se" matches. With no network ISO and a locale of sv_SE, the country "SE"
    // decides.
    return (if (network.isNullOrBlank()) getLocale(context).country else network).equals("SE", ignoreCase = true)
}

@JvmName("isInSwedenOf")
fun Context.isInSweden() = isInSweden(this)

/** True when the app is exempt from battery optimisation, so tracking is not stopped in the background. */
fun Context.isBatteryOptimizationCorrect() =
    (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

/** The battery charge as a fraction from 0 to 1. */
fun getBatteryLevel(context: Context) =
    (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100.0

/** Signal bars from 0 to 3 for a location accuracy in metres; 0 or less means no fix. */
fun getAccuracyLevel(accuracy: Double) = when {
    // This check comes first, so 0 and negative accuracies give 0 bars.
    accuracy <= 0 -> 0
    // Smaller is better. For example, 25 m fails the 10 m check but passes the 30 m check, giving
    // 2 bars, and anything beyond 100 m gives 0.
    accuracy <= 10 -> 3
    accuracy <= 30 -> 2
    accuracy <= 100 -> 1
    else -> 0
}

/**
 * Hidden views are set to GONE, not INVISIBLE, so they take no layout space.
 */
fun toggleViewsVisibility(views: ArrayList<View>, visible: Boolean) =
    views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }

/** Whether curvy routing is offered in this build. */
object CurvySettings {
    /**
     * Returns true in every case.
     */
    fun isCurvyAvailable() = true
}

object OrientationUtils {
    /** Runs the same action on the portrait and the landscape copy of a view. */
    fun <T> setOnBoth(portrait: T, landscape: T, action: (T) -> Unit) {
        // The action runs on the portrait view first, then on the landscape view.
        action(portrait)
        action(landscape)
    }
}
