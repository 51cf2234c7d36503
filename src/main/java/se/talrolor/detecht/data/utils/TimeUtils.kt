/*
 * Turns durations in seconds, dates and Firebase Timestamps into display strings and chart values.
 * Duration formatters split seconds into days, hours and minutes with floor and modulo, then
 * choose a format by which parts are zero. getTimeUnitFromDuration and getAdjustedTimeFromDuration
 * share the MAX_SECONDS_CHART and MAX_MINUTES_CHART limits, so a chart's unit label and its scaled
 * value always agree. The Calendar and Date helpers read the current device time and default zone
 * on every call.
 */
package se.talrolor.detecht.data.utils

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.google.firebase.Timestamp
import se.talrolor.detecht.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt

private const val TIME_SEPARATOR = ":"
private const val MINUTE_SYMBOL = "min"
private const val HOUR_SYMBOL = "h"
private const val DAY_SYMBOL = "d"
private const val MINUTE_SYMBOL_SHORT = "m"
private const val SECONDS_SYMBOL_SHORT = "s"
val MILLISECONDS_PER_SECOND = 1000
val MINUTES_PER_HOUR = 60
val SECONDS_PER_HOUR = 3600
val SECONDS_PER_MINUTE = 60
val HOUR_PER_DAY = 24
val DAY_PER_MONTH = 30
val DAY_PER_WEEK = 7
/**
 * Derived totals: 86400 seconds per day, 604800 per week and 2592000 per 30-day month.
 */
val SECONDS_PER_DAY = SECONDS_PER_HOUR * HOUR_PER_DAY
val SECONDS_PER_WEEK = SECONDS_PER_DAY * DAY_PER_WEEK
val SECONDS_PER_MONTH = SECONDS_PER_DAY * DAY_PER_MONTH
// Chart durations below 5 minutes are shown in seconds, below 180 hours in minutes, otherwise in hours
private val MAX_SECONDS_CHART = SECONDS_PER_MINUTE * 5
/**
 * In seconds: MAX_SECONDS_CHART is 300 and this is 648000.
 */
private val MAX_MINUTES_CHART = SECONDS_PER_HOUR * 180

fun getCurrentWeekNr(): Int {
    return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
}

/**
 * Going back seven days, instead of subtracting one from the week number, lets the first week of
 * January yield the last week of the previous year.
 */
fun getLastWeekNr(): Int {
    val cal = Calendar.getInstance()
    cal.add(Calendar.DATE, -7)
    return cal.get(Calendar.WEEK_OF_YEAR)
}

/**
 * Uses the same seven-day step as getLastWeekNr, so the pair names one week even when that week
 * fell in the previous year.
 */
fun getLastWeekYear(): Int {
    val cal = Calendar.getInstance()
    cal.add(Calendar.DATE, -7)
    return cal.get(Calendar.YEAR)
}

/**
 * monthNr is zero-based like Calendar.MONTH, so 0..11 are valid. The locale comes from the system
 * configuration, not from an app Context, and the name is cut to its first three characters.
 */
fun getMonthName(monthNr: Int): String {
    val dfs = DateFormatSymbols(ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0])
    return dfs.months[monthNr].take(3)
}

/**
 * Returns the wall-clock time that many seconds from now, with hours unpadded; for example 08:50
 * plus 900 seconds gives "9:05".
 */
fun getFutureDateString(seconds: Int): String {
    val currentDate = Calendar.getInstance()
    currentDate.add(Calendar.SECOND, seconds)
    val hours = currentDate.get(Calendar.HOUR_OF_DAY)
    val minutes = currentDate.get(Calendar.MINUTE)
    return "$hours$TIME_SEPARATOR${addLeadingZero(minutes)}"
}

/**
 * The fractional seconds are dropped by toInt, and hours are padded, so 08:50 plus 900.7 seconds
 * gives "09:05".
 */
fun getFutureDateString(seconds: Double): String {
    val currentDate = Calendar.getInstance()
    currentDate.add(Calendar.SECOND, seconds.toInt())
    val hours = currentDate.get(Calendar.HOUR_OF_DAY)
    val minutes = currentDate.get(Calendar.MINUTE)
    return "${addLeadingZero(hours)}$TIME_SEPARATOR${addLeadingZero(minutes)}"
}

fun getCurrentYear(): Int {
    return Calendar.getInstance().get(Calendar.YEAR)
}

fun getCurrentMonthNr(): Int {
    return Calendar.getInstance().get(Calendar.MONTH)
}

/**
 * Picks the unit label, for example 299.0 gives seconds, 300.0 gives minutes and 648000.0 gives
 * hours; keep these limits in step with getAdjustedTimeFromDuration.
 */
fun getTimeUnitFromDuration(seconds: Double): Int {
    return when {
        seconds < MAX_SECONDS_CHART -> R.string.time_seconds
        seconds < MAX_MINUTES_CHART -> R.string.time_minutes
        else -> R.string.time_hour
    }
}

/**
 * Scales to the unit that getTimeUnitFromDuration picks: 7200.0 gives 120.0 minutes and 720000.0
 * gives 200.0 hours.
 */
fun getAdjustedTimeFromDuration(seconds: Double): Double {
    return when {
        seconds < MAX_SECONDS_CHART -> seconds
        seconds < MAX_MINUTES_CHART -> seconds / SECONDS_PER_MINUTE
        else -> seconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)
    }
}

private fun addLeadingZero(number: Int): String {
    return if (number < 10) "0$number" else "$number"
}

/**
 * Leftover seconds are dropped. For 3725 seconds, hours is floor(3725/3600) = 1 and minutes is
 * floor(62.08 % 60) = 2, giving "1h 2min"; 3600 gives "1h" and 59 gives "0min".
 */
fun secondsToTimeString(duration: Number): String {
    val durationInSeconds = duration.toDouble()
    val hours = floor(durationInSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)).toInt()
    val minutes = floor((durationInSeconds / SECONDS_PER_MINUTE) % MINUTES_PER_HOUR).toInt()
    return when {
        hours == 0 -> "$minutes$MINUTE_SYMBOL"
        minutes == 0 -> "$hours$HOUR_SYMBOL"
        else -> "$hours$HOUR_SYMBOL $minutes$MINUTE_SYMBOL"
    }
}

/**
 * Same split as secondsToTimeString, with spaces before the symbols, so 3725.0 gives "1 h 2 min".
 */
fun secondsToTimeStringSplit(durationInSeconds: Double): String {
    val hours = floor(durationInSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)).toInt()
    val minutes = floor((durationInSeconds / SECONDS_PER_MINUTE) % MINUTES_PER_HOUR).toInt()
    return when {
        hours == 0 -> "$minutes $MINUTE_SYMBOL"
        minutes == 0 -> "$hours $HOUR_SYMBOL"
        else -> "$hours $HOUR_SYMBOL $minutes $MINUTE_SYMBOL"
    }
}

/**
 * Shows the two largest units at most. For 90000.0, days = 1, hours = floor(25 % 24) = 1 and
 * minutes = 0, giving "1d 1h"; anything under 60 seconds gives "0m".
 */
fun secondsToTimeStringSplitShort(durationInSeconds: Double): String {
    val days = floor(durationInSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR * HOUR_PER_DAY)).toInt()
    val hours = floor((durationInSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)) % HOUR_PER_DAY).toInt()
    val minutes = floor((durationInSeconds / SECONDS_PER_MINUTE) % MINUTES_PER_HOUR).toInt()
    val minute = if (minutes == 0) "${minutes}${MINUTE_SYMBOL_SHORT}" else "${minutes}${MINUTE_SYMBOL_SHORT}"
    val hour = if (minutes == 0) "${hours}${HOUR_SYMBOL}" else "${hours}${HOUR_SYMBOL} ${minutes}${MINUTE_SYMBOL_SHORT}"
    val day = if (hours == 0) "${days}${DAY_SYMBOL}" else "${days}${DAY_SYMBOL} ${hours}${HOUR_SYMBOL}"
    return when {
        days > 0 -> day
        hours > 0 -> hour
        minutes > 0 -> minute
        else -> "0$MINUTE_SYMBOL_SHORT"
    }
}

/**
 * Below an hour this shows mm:ss, so 125.0 gives "02:05". From an hour up it shows h:mm with the
 * seconds dropped, so 3725.0 gives "1:02".
 */
fun secondsToHoursAndMinutes(durationInSeconds: Double): String {
    val hours = floor(durationInSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)).toInt()
    val minutes = floor((durationInSeconds / SECONDS_PER_MINUTE) % MINUTES_PER_HOUR).toInt()
    val seconds = round(durationInSeconds % SECONDS_PER_MINUTE).toInt()
    return when {
        hours == 0 -> "${addLeadingZero(minutes)}${TIME_SEPARATOR}${addLeadingZero(seconds)}"
        else -> "${hours}${TIME_SEPARATOR}${addLeadingZero(minutes)}"
    }
}

/**
 * Unlike secondsToHoursAndMinutes, the seconds stay in the text past an hour, so 3725 gives
 * "1:02:05".
 */
fun secondsToElapsedTimeString(duration: Number): String {
    val durationInSeconds = duration.toDouble()
    val hours = floor(durationInSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR)).toInt()
    val minutes = floor((durationInSeconds / SECONDS_PER_MINUTE) % MINUTES_PER_HOUR).toInt()
    val seconds = round(durationInSeconds % SECONDS_PER_MINUTE).toInt()
    return when {
        hours == 0 -> "${addLeadingZero(minutes)}${TIME_SEPARATOR}${addLeadingZero(seconds)}"
        else -> "${hours}${TIME_SEPARATOR}${addLeadingZero(minutes)}${TIME_SEPARATOR}${addLeadingZero(seconds)}"
    }
}

/**
 * A new SimpleDateFormat is built on each call, using the default locale and time zone.
 */
fun dateToFormat(format: String, date: Date): String {
    val sdf = SimpleDateFormat(format)
    return sdf.format(date)
}

/**
 * The default formatter is built again on each call that omits dateFormat.
 */
fun timestampToDateString(timestamp: Timestamp, dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")): String {
    val date = timestamp.toDate()
    return dateFormat.format(date)
}

/**
 * Formats as 24-hour HH:mm in the default time zone.
 */
fun timestampToTimeString(timestamp: Timestamp): String {
    val date = timestamp.toDate()
    val sdf = SimpleDateFormat("HH:mm")
    return sdf.format(date)
}

/**
 * Any date after now gets the R.string.pinned text. Otherwise the first matching limit wins: 30
 * minutes ago gives time_ago_minutes with 30, 60 minutes gives time_ago_hour, 30 hours gives
 * time_ago_day, and 8 days or more gives a full "d MMMM yyyy" date.
 */
fun timeAgo(date: Date, context: Context): String {
    val now = Date()
    val diff = date.time - now.time
    val rs = context.resources
    // abs keeps the size of the gap positive; whether the date is in the future is decided by
    // date.after(now).
    val seconds = abs(diff) / 1000.0
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24
    var ago = ""
    if (date.after(now)) {
        ago = rs.getString(R.string.pinned)
    } else {
        when {
            seconds < 45 -> ago = rs.getString(R.string.time_ago_seconds)
            seconds < 90 -> ago = rs.getString(R.string.time_ago_minute)
            minutes < 45 -> ago = rs.getString(R.string.time_ago_minutes, minutes.roundToInt())
            minutes < 90 -> ago = rs.getString(R.string.time_ago_hour)
            hours < 24 -> ago = rs.getString(R.string.time_ago_hours, hours.roundToInt())
            hours < 42 -> ago = rs.getString(R.string.time_ago_day)
            days < 8 -> ago = rs.getString(R.string.time_ago_days, days.roundToInt())
            else -> ago = dateToFormat("d MMMM yyyy", date)
        }
    }
    return ago
}

/**
 * Builds a compact age with a single-letter suffix. abs lets a future date be measured the same
 * way, and values are rounded, so 90 seconds gives minutes = 1.5 and then "2m".
 */
fun timeAgoMinimal(date: Date): String {
    val now = Date()
    val diff = now.time - date.time
    val seconds = abs(diff) / 1000.0
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24
    val weeks = days / 7
    val years = days / 365
    return when {
        seconds < 60 -> "${seconds.roundToInt()}s"
        minutes < 60 -> "${minutes.roundToInt()}m"
        hours < 24 -> "${hours.roundToInt()}h"
        days < 7 -> "${days.roundToInt()}d"
        weeks < 52 -> "${weeks.roundToInt()}w"
        years < 365 -> "${years.roundToInt()}y"
        else -> ""
    }
}

/**
 * Each JvmName gives the extension a JVM name apart from the top-level function it forwards to;
 * the two would otherwise compile to the same static signature.
 */
@JvmName("timeUnitFromDurationOf")
fun Double.getTimeUnitFromDuration() = getTimeUnitFromDuration(this)

@JvmName("adjustedTimeFromDurationOf")
fun Double.getAdjustedTimeFromDuration() = getAdjustedTimeFromDuration(this)

@JvmName("timeStringOf")
fun Number.secondsToTimeString() = secondsToTimeString(this)

@JvmName("elapsedTimeStringOf")
fun Number.secondsToElapsedTimeString() = secondsToElapsedTimeString(this)

@JvmName("dateStringOf")
fun Timestamp.timestampToDateString(dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")) = timestampToDateString(this, dateFormat)
