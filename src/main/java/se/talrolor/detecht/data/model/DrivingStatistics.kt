/*
 * Holds one driving-statistics record as mapped from Firestore. Default values on every field give
 * the no-argument constructor that Firestore mapping needs, and stored fields with no matching
 * property are ignored instead of failing. The raw type string is turned into a StatisticsType
 * enum each time statisticsType is read.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class DrivingStatistics(
            val type: String = "",
            val created: Timestamp? = null,
            val updated: Timestamp? = null,
            val sessions: Int = 0,
            val distance: Double = 0.0,
            val duration: Double = 0.0,
            val avgSpeed: Double = 0.0,
            var year: Int? = null,
            var month: Int? = null,
            var week: Int? = null
        ) {

    val statisticsType get() = getStatisticsTypeFromString(type)
}

enum class StatisticsType(val type: String) { TOTAL("total"), YEAR("year"), MONTH("month"), WEEK("week"), UNKNOWN("") }

/** Unknown type strings give UNKNOWN. */
fun getStatisticsTypeFromString(type: String) = StatisticsType.values().firstOrNull { it.type == type } ?: StatisticsType.UNKNOWN
