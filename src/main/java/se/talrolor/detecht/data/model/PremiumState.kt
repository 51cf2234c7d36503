/*
 * The three results PremiumModel.premiumState can return.
 */
package se.talrolor.detecht.data.model

enum class PremiumState {
  PREMIUM, HAS_BEEN_PREMIUM, NEVER_BEEN_PREMIUM
}
