/*
 * Turns event details into analytics parameters. EventParameters wraps a key-to-value map and
 * copies it into an Android Bundle, while the top-level helpers reduce raw numbers, timestamps and
 * scenery lists to fixed label strings or converted numbers for that map. Most helpers test
 * ordered, half-open ranges and end in a catch-all branch, so any number still gets a label.
 */
package se.talrolor.detecht.data.model

import android.os.Bundle
import com.google.firebase.Timestamp
import se.talrolor.detecht.data.local.sceneries
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.data.utils.SECONDS_PER_DAY
import se.talrolor.detecht.data.utils.SECONDS_PER_HOUR
import se.talrolor.detecht.data.utils.SECONDS_PER_MINUTE
import se.talrolor.detecht.data.utils.SECONDS_PER_MONTH
import se.talrolor.detecht.data.utils.SECONDS_PER_WEEK
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertSpeedUnit

/**
 * Keys are enum constants, so one map cannot hold two values for the same constant. Values are
 * nullable and of any type.
 */
class EventParameters(
                      val parameters: Map<EventParameterKey, Any?> = hashMapOf()
) : BundleDeliverer {


    /**
     * Only String, Int and Double values are copied. Any other type, such as Boolean, Long or
     * Float, and every null are skipped without notice; for example, {isPublic: true} gives an
     * empty Bundle. The when is not exhaustive, so the skip happens quietly.
     */
    override fun getBundle(): Bundle {
        val b = Bundle()
        parameters.forEach { param ->
            when (param.value) {
                is String -> b.putString(param.key.keyName, param.value as String)
                is Int -> b.putInt(param.key.keyName, param.value as Int)
                is Double -> b.putDouble(param.key.keyName, param.value as Double)
            }
        }
        return b
    }

}

/**
 * true gives "phone_book" and false gives "text_field".
 */
fun Boolean.getEmergencyAddMethod() = if (this) "phone_book" else "text_field"

/**
 * Always converts with KILOMETER, whatever unit the user has chosen.
 */
fun Double.getAverageSpeedValue() = convertSpeedUnit(DistanceUnit.KILOMETER, this)

/**
 * Returns the raw quotient as a Double, with no rounding.
 */
fun Double.getNumericeDurationValue() = this / SECONDS_PER_MINUTE

/**
 * Each band includes its lower bound. For example, 45 minutes matches d >= 30 && d < 60 and gives
 * "minutes_30-59". A negative value gives "minutes_0-1", and NaN fails every test and gives
 * "minutes_300+".
 */
fun Double.getDurationValue(): String {
    val d = this / SECONDS_PER_MINUTE

    return when {
        d < 2 -> { "minutes_0-1" }
        d >= 2 && d < 10 -> { "minutes_2-9" }
        d >= 10 && d < 30 -> { "minutes_10-29" }
        d >= 30 && d < 60 -> { "minutes_30-59" }
        d >= 60 && d < 120 -> { "minutes_60-119" }
        d >= 120 && d < 180 -> { "minutes_120-179" }
        d >= 180 && d < 240 -> { "minutes_180-239" }
        d >= 240 && d < 300 -> { "minutes_240-299" }
        else -> { "minutes_300+" }
    }
}

/**
 * The distance is first converted to kilometres and then banded with inclusive lower bounds. For
 * example, 150 gives "km_100-199". NaN fails every comparison and ends in "km_1000+".
 */
fun getRouteDistanceValue(distance: Double): String {
    val convertedValue = convertLengthUnit(DistanceUnit.KILOMETER, distance)

    return when {
        convertedValue < 10 -> { "km_0-9" }
        convertedValue >= 10 && convertedValue < 100 -> { "km_10-99" }
        convertedValue >= 100 && convertedValue < 200 -> { "km_100-199" }
        convertedValue >= 200 && convertedValue < 300 -> { "km_200-299" }
        convertedValue >= 300 && convertedValue < 400 -> { "km_300-399" }
        convertedValue >= 400 && convertedValue < 500 -> { "km_400-399" }
        convertedValue >= 500 && convertedValue < 1000 -> { "km_500-999" }
        else -> { "km_1000+"}
    }
}

/**
 * Each name is matched against the enum name of the first entry in sceneries. Names with no match
 * are dropped, and repeated names collapse into one map entry. The stored value is the input
 * string itself.
 */
fun ArrayList<String>.getSceneryValues(): HashMap<EventParameterKey, String> {
    val returnValue = HashMap<EventParameterKey, String>()

    forEach { scenery->
        val item = sceneries.firstOrNull{ (it.scenery.name == scenery) }

        item?.let { returnValue[item.scenery.toEventParameterKey()] = scenery }
    }

    return returnValue
}

/**
 * JvmName is needed because this extension and the top-level function would both compile to a
 * static getRouteDistanceValue(double) in the same class.
 */
@JvmName("routeDistanceValueOf")
fun Double.getRouteDistanceValue() = getRouteDistanceValue(this)

/**
 * Counts 0 to 4 get their own label. Every other Int, negatives included, gives "pictures_5+".
 */
fun Int.getAmountOfImagesValue(): String {

    return when (this) {
        0 -> { "pictures_0" }
        1 -> { "pictures_1" }
        2 -> { "pictures_2" }
        3 -> { "pictures_3" }
        4 -> { "pictures_4" }
        else -> { "pictures_5+" }
    }
}

/**
 * Age is the device clock minus memberSince, in whole seconds. A timestamp in the future gives a
 * negative age and "member_0-1_hours". For example, an age of two days lies in [SECONDS_PER_DAY, 3
 * * SECONDS_PER_DAY) and gives "member_day_1-day_3". Anything from six months on gives
 * "member_after_six_months".
 */
fun getMemberSinceValue(memberSince: Timestamp): String {
    val now = Timestamp.now().seconds
    val seconds = now - memberSince.seconds

    return when {
        seconds < SECONDS_PER_HOUR -> { "member_0-1_hours"}
        seconds >= SECONDS_PER_HOUR && seconds < SECONDS_PER_DAY -> { "member_1-24_hours"}
        seconds >= SECONDS_PER_DAY && seconds < SECONDS_PER_DAY * 3 -> { "member_day_1-day_3"}
        seconds >= SECONDS_PER_DAY * 3 && seconds < SECONDS_PER_WEEK -> { "member_day_4-day_7"}
        seconds >= SECONDS_PER_WEEK && seconds < SECONDS_PER_WEEK * 2 -> { "member_week_1-week_2"}
        seconds >= SECONDS_PER_WEEK * 2 && seconds < SECONDS_PER_MONTH -> { "member_week_2-week_4"}
        seconds >= SECONDS_PER_MONTH && seconds < SECONDS_PER_MONTH * 6 -> { "member_month_1-month_6"}
        else -> {  "member_after_six_months" }
    }


}

/**
 * JvmName is needed because the extension would clash on the JVM with the top-level
 * getPremiumMemberSinceValue(Timestamp) below.
 */
@JvmName("premiumMemberSinceValueOf")
fun Timestamp.getPremiumMemberSinceValue() = getPremiumMemberSinceValue(this)

/**
 * Uses the same bands as getMemberSinceValue, plus a band from six to twelve months. The first
 * label has no "member_" prefix, and everything from twelve months on gives
 * "member_after_one_year".
 */
fun getPremiumMemberSinceValue(memberSince: Timestamp): String {
    val now = Timestamp.now().seconds
    val seconds = now - memberSince.seconds

    return when {
        seconds < SECONDS_PER_HOUR -> { "0-1_hours"}
        seconds >= SECONDS_PER_HOUR && seconds < SECONDS_PER_DAY -> { "member_1-24_hours"}
        seconds >= SECONDS_PER_DAY && seconds < SECONDS_PER_DAY * 3 -> { "member_day_1-day_3"}
        seconds >= SECONDS_PER_DAY * 3 && seconds < SECONDS_PER_WEEK -> { "member_day_4-day_7"}
        seconds >= SECONDS_PER_WEEK && seconds < SECONDS_PER_WEEK * 2 -> { "member_week_1-week_2"}
        seconds >= SECONDS_PER_WEEK * 2 && seconds < SECONDS_PER_MONTH -> { "member_week_2-week_4"}
        seconds >= SECONDS_PER_MONTH && seconds < SECONDS_PER_MONTH * 6 -> { "member_month_1-month_6"}
        seconds >= SECONDS_PER_MONTH * 6 && seconds < SECONDS_PER_MONTH * 12 -> { "member_member_month_6-month_12"}
        else -> {  "member_after_one_year" }
    }
}

/**
 * Because mileage is an Int, "> 249" is the same test as ">= 250"; for example, 250 gives
 * "km_250-999". Negatives give "km_0-249". The value is labelled km without any unit conversion.
 */
fun getMileageValue(mileage: Int):String {


    return when {
        mileage < 250 -> {"km_0-249"}
        mileage > 249 && mileage < 1000 -> {"km_250-999"}
        mileage > 999 && mileage < 10000 -> {"km_1000-9999"}
        mileage > 9999 && mileage < 20000 -> {"km_10000-19999"}
        mileage > 19999 && mileage < 50000 -> {"km_20000-49999"}
        mileage > 49999 && mileage < 100000 -> {"km_50000-99999"}
        else -> {"km_100000+"}
    }

}

/**
 * Bands run from 250 to 499 and then in steps of 100 from 500. For example, 499 gives "cc_250-500"
 * and 500 gives "cc_500-700". Each label's upper number is the next band's start, so the code, not
 * the label, decides the band.
 */
fun getCubicValue(cc:Int): String{
    return when {
        cc < 250 -> {"cc_0-249"}
        cc > 249 && cc < 500 -> {"cc_250-500"}
        cc > 499 && cc < 700 -> {"cc_500-700"}
        cc > 699 && cc < 800 -> {"cc_700-800"}
        cc > 799 && cc < 900 -> {"cc_800-900"}
        cc > 899 && cc < 1000 -> {"cc_900-1000"}
        cc > 999 && cc < 1100 -> {"cc_1000-1100"}
        cc > 1099 && cc < 1200 -> {"cc_1100-1200"}
        cc > 1199 && cc < 1300 -> {"cc_1200-1300"}
        cc > 1299 && cc < 1400 -> {"cc_1300-1400"}
        else -> {"cc_1400+"}
    }
}

/**
 * 0 to 4 map exactly. Any other value, including negatives and values above 5, gives "5_stars".
 */
fun Int.getRatingValue(): String {
    return when(this) {
        0 -> { "0_stars" }
        1 -> { "1_stars" }
        2 -> { "2_stars" }
        3 -> { "3_stars" }
        4 -> { "4_stars" }
        else -> {  "5_stars" }
    }
}

/**
 * DISCOVER and FAVORITES get their own labels, and every other RoutesQuery value falls to
 * "My_routes".
 */
fun getRouteListType(routesQuery: RoutesQuery): String {
    return when (routesQuery) {
        RoutesQuery.DISCOVER -> "Explore"
        RoutesQuery.FAVORITES -> "Favorites"
        else -> "My_routes"
    }
}
