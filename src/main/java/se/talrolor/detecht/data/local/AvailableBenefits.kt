/*
 * Fixed list of premium benefits, each pairing title, description and icon resources. Two entries
 * carry a localeDependence predicate on the country code: one passes only outside "SE" and the
 * other only in "SE", so for any country exactly one of them applies. Entries without a predicate
 * use the constructor's default.
 */
package se.talrolor.detecht.data.local

import se.talrolor.detecht.R

/**
 * The JVM getter of this property would be named getAvailableBenefits(), clashing with the
 * function below; the rename lets both exist.
 */
@get:JvmName("availableBenefits")
val availableBenefits: ArrayList<PremiumBenefit> = arrayListOf(
    PremiumBenefit(
        titleResource = R.string.curvy_roads,
        descriptionResource = R.string.curvy_roads_premium_description,
        iconResource = R.drawable.curvy_roads_premium_logo
    ),
    PremiumBenefit(
        titleResource = R.string._5_emergency_Contacts,
        descriptionResource = R.string._5_emergency_Contacts_description,
        iconResource = R.drawable.safety_contacts_logo,
        localeDependence = { it.country != "SE" }
    ),
    PremiumBenefit(
        titleResource = R.string.Alert_SOS_Alarm_Header,
        descriptionResource = R.string.Emergency_Center_description,
        iconResource = R.drawable.sos_alarm_icon,
        localeDependence = { it.country == "SE" }
    ),
    PremiumBenefit(
        titleResource = R.string.Turn_by_Turn_Navigation,
        descriptionResource = R.string.Turn_by_Turn_Navigation_description,
        iconResource = R.drawable.turn_by_turn_logo
    ),
    PremiumBenefit(
        titleResource = R.string.Safety_Tracking,
        descriptionResource = R.string.Safety_Tracking_description,
        iconResource = R.drawable.safety_tracking_icon
    ),
    PremiumBenefit(
        titleResource = R.string.GPX_Export,
        descriptionResource = R.string.GPX_Export_description,
        iconResource = R.drawable.gpx_icon
    ),

    PremiumBenefit(
        titleResource = R.string.Premium_member,
        descriptionResource = R.string.Premium_member_description,
        iconResource = R.drawable.member_icon
    ),
)

/**
 * Hands back the shared mutable list itself, so a caller that changes it changes it for every
 * other caller.
 */
fun getAvailableBenefits(): ArrayList<PremiumBenefit> {
    return availableBenefits
}
