/*
 * Splits a flat list of DrivingStatistics into one UserStatistics by statisticsType, then orders
 * each period list by created. With an empty or default argument, the result is an empty
 * UserStatistics.
 */
@file:JvmName("UserStatisticsKt")

package se.talrolor.detecht.data.model

fun getUserStatisticsFromDrivingStatistics(statistics: ArrayList<DrivingStatistics> = arrayListOf()): UserStatistics {
    val userStatistics = UserStatistics()
    for (item in statistics) {
        when (item.statisticsType) {
            // If several TOTAL items arrive, the last one wins, and other statistics types are
            // dropped.
            StatisticsType.TOTAL -> userStatistics.total = item
            StatisticsType.YEAR -> userStatistics.yearly.add(item)
            StatisticsType.MONTH -> userStatistics.monthly.add(item)
            StatisticsType.WEEK -> userStatistics.weekly.add(item)
            else -> {}
        }
    }
    // sort from newest to oldest
    if (userStatistics.weekly.size > 1) userStatistics.weekly.sortByDescending { it.created }
    if (userStatistics.monthly.size > 1) userStatistics.monthly.sortByDescending { it.created }
    if (userStatistics.yearly.size > 1) userStatistics.yearly.sortByDescending { it.created }
    return userStatistics
}
