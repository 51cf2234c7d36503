/*
 * Treats this value as dp and returns the matching pixel count for the display density, truncated
 * to an Int.
 */
package se.talrolor.detecht.data.extensions

import android.content.Context
import android.util.TypedValue

fun Int.toDp(context: Context): Int {
	return TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		this.toFloat(),
		context.resources.displayMetrics
	).toInt()
}
