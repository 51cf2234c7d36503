package se.talrolor.detecht.data.local

import se.talrolor.detecht.R

/**
 * The list order is the order in which callers receive the benefits. The two `locale` predicates
 * on country "SE" exclude each other, so each locale gets exactly one of emergency contacts or SOS
 * alarm.
 */
private val availableBenefits: ArrayList<PremiumBenefit> = arrayListOf(
    PremiumBenefit(
        title = R.string.curvy_roads,
        description = R.string.curvy_roads_premium_description,
        iconDrawable = R.drawable.curvy_roads_premium_logo
    ),
    PremiumBenefit(
        title = R.string._5_emergency_Contacts,
        description = R.string._5_emergency_Contacts_description,
        iconDrawable = R.drawable.safety_contacts_logo,
        locale = { it.country != "SE" }
    ),
    PremiumBenefit(
        title = R.string.Alert_SOS_Alarm_Header,
        description = R.string.Emergency_Center_description,
        iconDrawable = R.drawable.sos_alarm_icon,
        locale = { it.country == "SE" }
    ),
    PremiumBenefit(
        title = R.string.Turn_by_Turn_Navigation,
        description = R.string.Turn_by_Turn_Navigation_description,
        iconDrawable = R.drawable.turn_by_turn_logo
    ),
    PremiumBenefit(
        title = R.string.Safety_Tracking,
        description = R.string.Safety_Tracking_description,
        iconDrawable = R.drawable.safety_tracking_icon
    ),
    PremiumBenefit(
        title = R.string.GPX_Export,
        description = R.string.GPX_Export_description,
        iconDrawable = R.drawable.gpx_icon
    ),

    PremiumBenefit(
        title = R.string.Premium_member,
        description = R.string.Premium_member_description,
        iconDrawable = R.drawable.member_icon
    ),
)

/**
 * Returns the shared mutable list itself, so any change a caller makes is seen by every later
 * caller.
 */
fun getAvailableBenefits(): ArrayList<PremiumBenefit> {
    return availableBenefits
}
