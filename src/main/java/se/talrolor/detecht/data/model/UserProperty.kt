/*
 * Converts user state (distance unit, premium status, privacy flag, friend and saved-route counts)
 * into fixed string values and names the properties they belong to. The functions are pure and
 * share no state, so any of them can be called on its own in any order.
 */
package se.talrolor.detecht.data.model

/**
 * Only KILOMETER yields "kilometer"; every other unit reports "miles".
 */
fun getDistanceUnitValue(distanceUnit: DistanceUnit): String {
    return when (distanceUnit) {
        DistanceUnit.KILOMETER -> "kilometer"
        else -> "miles"
    }
}

/**
 * A null model means "never_been_premium". An expired model means "no_longer_premium". An active
 * model reports its plan's type string, but a plan type other than the three listed also falls
 * back to "never_been_premium".
 */
fun getPremiumValue(premiumModel: PremiumModel?): String {
    return if (premiumModel == null) {
        "never_been_premium"
    } else {
        if (premiumModel.isExpired()) {
            "no_longer_premium"
        } else {
            if (premiumModel.premiumPlanType == UserPlanType.ONE_MONTH) {
                UserPlanType.ONE_MONTH.type
            } else if (premiumModel.premiumPlanType == UserPlanType.SIX_MONTH) {
                UserPlanType.SIX_MONTH.type
            } else if (premiumModel.premiumPlanType == UserPlanType.TWELVE_MONTH) {
                UserPlanType.TWELVE_MONTH.type
            } else {
                "never_been_premium"
            }
        }
    }
}

fun getUserPrivacyValue(isPrivate: Boolean): String {
    return if (isPrivate) "user_is_private" else "user_is_public"
}

/**
 * Buckets the count so the reported value has few distinct strings, e.g. 25 matches 20..29 and
 * gives "20-29". A negative count matches no branch and lands in "100+".
 */
fun getNrOfFriendsValue(amount: Int): String {
    return when {
        amount == 0 -> "0"
        amount == 1 -> "1"
        (2..3).contains(amount) -> "2-3"
        (4..9).contains(amount) -> "4-9"
        (10..19).contains(amount) -> "10-19"
        (20..29).contains(amount) -> "20-29"
        (30..99).contains(amount) -> "30-99"
        else -> "100+"
    }
}

/**
 * Uses the same buckets as the friend count, e.g. 5 routes gives "4-9".
 */
fun getNrOfRoutesValue(amount: Int): String {
    return when {
        amount == 0 -> "0"
        amount == 1 -> "1"
        (2..3).contains(amount) -> "2-3"
        (4..9).contains(amount) -> "4-9"
        (10..19).contains(amount) -> "10-19"
        (20..29).contains(amount) -> "20-29"
        (30..99).contains(amount) -> "30-99"
        else -> "100+"
    }
}

/** User properties reported to analytics under propertyName. */
@Suppress("EnumEntryName")
enum class UserProperty(val propertyName: String) {
    distanceUnit("distance_unit"), userPrivacy("user_privacy"), friendlyUser("friendly_user"),
    premium("premium"), numberOfSavedRoutes("number_of_saved_routes")
}
