/*
 * Double helpers that round to a number of decimals or to a multiple of an integer, and that
 * format with a fixed count of decimals.
 */
package se.talrolor.detecht.data.extensions

import java.util.Locale

import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

fun Double.roundTo(numFractionDigits: Int): Double {
	if (isNaN() || isInfinite()) {
		return 0.0
	}

	val multiplier = 10.0.pow(numFractionDigits)
	// Example: 3.14159 to 2 digits becomes 314.159, which rounds to 314, giving 3.14.
	return (this * multiplier).roundToInt() / multiplier
}

/**
 * @param multipleOf: multiple of which the double should be rounded to
 */
fun Double.roundToMultiple(multipleOf: Int): Double {
	// Adding half the multiple before flooring rounds to the nearest multiple, with halves going
	// up: 12.5 with 5 gives floor(15 / 5) * 5 = 15.
	val a = this + multipleOf / 2.0
	return floor(a / multipleOf.toDouble()) * multipleOf.toDouble()
}

fun Double.toStringRounded(numberOfDecimals: Int): String {
	return String.format(Locale.US, "%.${numberOfDecimals}f", this)
}
