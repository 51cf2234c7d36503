/*
 * Converts values between the unit systems chosen by DistanceUnit and picks matching label string
 * resources. In every function, KILOMETER takes the first branch and any other unit takes the
 * second. getStyledSpannedWithDistanceUnitIncluded combines them: it converts, chooses the long or
 * short unit, rounds, and builds styled HTML. The extension functions at the end delegate to the
 * top-level versions.
 */
package se.talrolor.detecht.data.utils

import android.app.Activity
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.roundTo
import se.talrolor.detecht.data.extensions.roundToMultiple
import se.talrolor.detecht.data.model.DistanceUnit

private const val KPH_TO_MPH_FACTOR = 0.62137
/**
 * The short-length and acceleration converters multiply by this factor, so 10 becomes 32.8084.
 */
private const val METER_PER_FEET = 3.28084
private const val METER_PER_KILOMETER = 1000
private const val METER_PER_MILES = 1609.344
private const val METER_TO_KILOMETER_SPEED_FACTOR = 3.6
private const val METER_TO_MILES_SPEED_FACTOR = 2.237

/**
 * KILOMETER returns the value unchanged; any other unit multiplies it by METER_PER_FEET, so 9.81
 * becomes about 32.19.
 */
fun convertAccelerationUnit(distanceUnit: DistanceUnit, value: Double): Double {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> value
        else -> value * METER_PER_FEET
    }
}

/**
 * A null speed counts as 0. Both branches pass the result through roundToMultiple(5) before
 * truncating to Int; for example, 100 in the other unit becomes 62.137 before that rounding.
 */
fun convertKPHSpeedUnit(distanceUnit: DistanceUnit, value: Int?): Int {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> ((value ?: 0) * 1.0).roundToMultiple(5).toInt()
        else -> ((value ?: 0) * KPH_TO_MPH_FACTOR).roundToMultiple(5).toInt()
    }
}

/**
 * Divides a meter value: 2500 gives 2.5 for KILOMETER and about 1.553 otherwise.
 * convertLengthUnitToMeter applies the same factors in reverse.
 */
fun convertLengthUnit(distanceUnit: DistanceUnit, value: Double): Double {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> value / METER_PER_KILOMETER
        else -> value / METER_PER_MILES
    }
}

fun convertLengthUnitToMeter(distanceUnit: DistanceUnit, value: Double): Double {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> value * METER_PER_KILOMETER
        else -> value * METER_PER_MILES
    }
}

fun convertShortLengthUnit(distanceUnit: DistanceUnit, value: Double): Double {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> value
        else -> value * METER_PER_FEET
    }
}

/**
 * Multiplies by 3.6 or 2.237, so 10 gives 36 for KILOMETER and 22.37 otherwise.
 */
fun convertSpeedUnit(distanceUnit: DistanceUnit, value: Double): Double {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> value * METER_TO_KILOMETER_SPEED_FACTOR
        else -> value * METER_TO_MILES_SPEED_FACTOR
    }
}

/**
 * These functions return string resource ids rather than text, so callers resolve them through a
 * Context. Each one pairs with the converter for the same quantity.
 */
@StringRes
fun getPresentableAccelerationUnit(distanceUnit: DistanceUnit): Int {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> R.string.acc_unit
        else -> R.string.acc_unit_miles
    }
}

@StringRes
fun getPresentableDistanceUnit(distanceUnit: DistanceUnit): Int {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> R.string.km
        else -> R.string.Miles
    }
}

@StringRes
fun getPresentableElevationUnit(distanceUnit: DistanceUnit): Int {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> R.string.masl
        else -> R.string.fasl
    }
}

@StringRes
fun getPresentableShortDistanceUnit(distanceUnit: DistanceUnit): Int {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> R.string.m
        else -> R.string.ft
    }
}

@StringRes
fun getPresentableSpeedUnit(distanceUnit: DistanceUnit): Int {
    return when(distanceUnit) {
        DistanceUnit.KILOMETER -> R.string.km_h
        else -> R.string.mph
    }
}

/**
 * Values under one long unit switch to the short unit. With KILOMETER, 800 meters converts to 0.8,
 * so it is shown as 800 with the short-distance label. 2500 meters converts to 2.5, passes through
 * roundTo(2), and is formatted by toDecimals with its default one decimal as "2.5".
 */
fun getStyledSpannedWithDistanceUnitIncluded(activity: Activity?, distanceUnit: DistanceUnit, meters: Double): Spanned {
    val convertedValue = convertLengthUnit(distanceUnit, meters)
    return if (convertedValue < 1) {
        val convertedShortValue = convertShortLengthUnit(distanceUnit, meters)
        // The number is bold and the unit label is shrunk twice, then the HTML is parsed in
        // compact mode.
        HtmlCompat.fromHtml("<b>${convertedShortValue.roundToMultiple(5).toInt()}</b><small><small>${activity?.getString(
            getPresentableShortDistanceUnit(distanceUnit))}</small></small>", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
    else {
        HtmlCompat.fromHtml("<b>${toDecimals(convertedValue.roundTo(2))}</b><small><small>${activity?.getString(
            getPresentableDistanceUnit(distanceUnit))}</small></small>", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}

/**
 * Each JvmName gives the extension a JVM name distinct from the top-level function it wraps.
 */
@JvmName("lengthIn")
fun DistanceUnit.convertLengthUnit(value: Double) = convertLengthUnit(this, value)

@JvmName("accelerationUnitOf")
fun DistanceUnit.getPresentableAccelerationUnit() = getPresentableAccelerationUnit(this)

@JvmName("distanceUnitOf")
fun DistanceUnit.getPresentableDistanceUnit() = getPresentableDistanceUnit(this)

@JvmName("shortDistanceUnitOf")
fun DistanceUnit.getPresentableShortDistanceUnit() = getPresentableShortDistanceUnit(this)

@JvmName("speedUnitOf")
fun DistanceUnit.getPresentableSpeedUnit() = getPresentableSpeedUnit(this)

@JvmName("elevationUnitOf")
fun DistanceUnit.getPresentableElevationUnit() = getPresentableElevationUnit(this)
