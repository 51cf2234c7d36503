/*
 * Holds a user's premium subscription record, skipping unknown stored fields, and works out the
 * premium state from the expiry time.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.Date

@IgnoreExtraProperties
data class PremiumModel(
  val expires: Timestamp? = null,
  val originalPurchaseDate: Timestamp? = null,
  val originalTransactionId: String? = null,
  val productId: String? = null,
  val updated: Timestamp? = null,
) {

  val premiumPlanType get() = UserPlanType.planTypeForProductId(productId ?: "")

  /**
   * True only when an expiry exists and is already in the past.
   */
  fun hasBeenPremium() = expires != null && expires.toDate().before(Date())

  /**
   * A null expiry counts as zero seconds, so it always reads as expired.
   */
  fun isExpired() = (expires?.seconds ?: 0L) < Timestamp.now().seconds

  fun isInfluencer(): Boolean = false

  fun isPremium() = expires != null && !isExpired()

  fun isTrial(): Boolean = false

  /**
   * Premium is checked first, so a current expiry never reports HAS_BEEN_PREMIUM.
   */
  fun premiumState() = when {
    isPremium() -> PremiumState.PREMIUM
    hasBeenPremium() -> PremiumState.HAS_BEEN_PREMIUM
    else -> PremiumState.NEVER_BEEN_PREMIUM
  }

}
