/*
 * Holds driving statistics as one total plus mutable yearly, monthly and weekly lists.
 */
package se.talrolor.detecht.data.model

data class UserStatistics(
    var total: DrivingStatistics = DrivingStatistics(),
    var yearly: ArrayList<DrivingStatistics> = arrayListOf(),
    var monthly: ArrayList<DrivingStatistics> = arrayListOf(),
    var weekly: ArrayList<DrivingStatistics> = arrayListOf()
)
