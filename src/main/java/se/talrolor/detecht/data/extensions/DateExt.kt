/*
 * Date extensions for comparing two dates: a whole-day distance worked out from millisecond
 * timestamps, and same-day or same-month checks done through calendars.
 */
package se.talrolor.detecht.data.extensions

import java.util.Calendar
import java.util.Date

import org.apache.commons.lang3.time.DateUtils

fun Date.daysBetween(date: Date): Int {
	val calcTime =
		if (time > date.time) time - date.time
		else date.time - time
	// Integer division truncates, so dates 47 hours apart give 1 day, and the order of the two
	// dates does not change the result.
	val calcDays = calcTime / (1000 * 60 * 60 * 24)
	return calcDays.toInt()
}

fun Date.isSameDayAs(date: Date): Boolean {
	return DateUtils.isSameDay(this, date)
}

fun Date.isSameMonthAs(date: Date): Boolean{
	val calendar1 = Calendar.getInstance()
	val calendar2 = Calendar.getInstance()

	calendar1.time = this
	calendar2.time = date

	// Comparing the month alone would match January of different years, so the year must match
	// too.
	return calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
			calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
}
