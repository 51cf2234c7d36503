/*
 * Formats user names, sizes and numbers for display. The top-level functions do the work, and the
 * extension functions at the end only delegate to them.
 */
package se.talrolor.detecht.data.utils

import android.content.Context
import java.util.Locale
import se.talrolor.detecht.data.model.UserModel

fun getNameString(profile: UserModel): String {
    // If either name is null or blank, the result is firstName alone, or an empty string when
    // firstName is null.
    if (profile.firstName.isNullOrBlank() || profile.lastName.isNullOrBlank()) {
        return profile.firstName ?: ""
    }

    return profile.firstName + " " + profile.lastName
}

fun getSizeInDp(context: Context, expectedDP: Int): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive results to the nearest integer: 10 at density
    // 2.75 gives 27.5 + 0.5, which is 28.
    return (expectedDP * scale + 0.5f).toInt()
}

/**
 * For example, 45 with base 10 gives 4.5, which Math.round turns into 5, so the result is 50.
 */
fun roundToNearest(num: Int, base: Int = 10) =
    (Math.round(num.toDouble() / base) * base).toInt()

@Suppress("MemberVisibilityCanBePrivate")
fun stringHasValue(string: String?) =
    string != null && string != ""

fun toCommaSeparatedString(string1: String?, string2: String?, default: String = "") =
    when {
        // When only string2 has a value, the result is default, not string2.
        stringHasValue(string1) && stringHasValue(string2) -> "$string1, $string2"
        stringHasValue(string1) -> string1
        else -> default
    }!!

@Suppress("SpellCheckingInspection")
fun toDecimals(value: Double, decimals: Int = 1): String {
    return String.format(Locale.US, "%.${decimals}f", value)
}

@Suppress("SpellCheckingInspection")
fun toFormattedDataString(value: Double): String {
    return when {
        // 9.4 gives "9.4", while 12.6 gives "13".
        value < 10 -> String.format(Locale.US, "%.1f", value)
        else -> String.format(Locale.US, "%.0f", value)
    }
}

/**
 * JvmName keeps each extension from clashing on the JVM with the top-level function of the same
 * signature.
 */
@JvmName("nameStringOf")
fun UserModel.getNameString() = getNameString(this)

@JvmName("sizeInDpOf")
fun Context.getSizeInDp(expectedDP: Int) = getSizeInDp(this, expectedDP)

@JvmName("commaSeparatedStringOf")
fun String?.toCommaSeparatedString(string2: String?, default: String = "") = toCommaSeparatedString(this, string2, default)

@JvmName("decimalsOf")
fun Number.toDecimals(decimals: Int = 1) = toDecimals(toDouble(), decimals)

@JvmName("formattedDataStringOf")
fun Double.toFormattedDataString() = toFormattedDataString(this)
