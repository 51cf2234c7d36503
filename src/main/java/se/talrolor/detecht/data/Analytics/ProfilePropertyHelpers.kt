/*
 * Derives plan and sign-in provider labels for a user. A null or expired PremiumModel maps to the
 * free plan; otherwise it maps to premium, or to the model's own plan type. Provider id strings
 * map to AuthProvider values.
 */
package se.talrolor.detecht.data.Analytics

import se.talrolor.detecht.data.model.PremiumModel
import se.talrolor.detecht.data.model.UserPlanType

object ProfilePropertyHelpers {
    fun getPremiumPlan(premiumModel: PremiumModel?): UserPlan {
        if (premiumModel == null) {
            return UserPlan.FREE
        }

        return if (premiumModel.isExpired()) UserPlan.FREE else UserPlan.PREMIUM
    }

    fun getPremiumPlanType(premiumModel: PremiumModel?): UserPlanType {
        if (premiumModel == null) {
            return UserPlanType.FREE
        }

        return if (premiumModel.isExpired()) UserPlanType.FREE else premiumModel.premiumPlanType
    }

    fun getProviderId(providerId: String): String {
        // Only these three exact ids are recognised, and any other string falls to UNKNOWN; for
        // example "google.com" gives GOOGLE's provider value and "apple.com" gives UNKNOWN's.
        return when(providerId) {
            "password" -> AuthProvider.EMAIL.provider
            "facebook.com" -> AuthProvider.FACEBOOK.provider
            "google.com" -> AuthProvider.GOOGLE.provider
            else -> AuthProvider.UNKNOWN.provider
        }
    }
}
