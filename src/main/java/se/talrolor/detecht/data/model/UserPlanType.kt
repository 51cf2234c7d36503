/*
 * Lists the subscription plans, each with a display label, its length in months and its store
 * product id, and maps a purchased product id back to its plan.
 */
package se.talrolor.detecht.data.model

enum class UserPlanType(
    val type: String,
    val months: Int,
    val productId: String,
) {
    ONE_MONTH(
        type = "1 Month",
        months = 1,
        productId = "se.detecht.v3.premium_gold_1_month",
    ),
    SIX_MONTH(
        type = "6 Months",
        months = 6,
        productId = "se.detecht.v3.premium_gold_6_months",
    ),
    TWELVE_MONTH(
        type = "12 Months",
        months = 12,
        productId = "se.detecht.v3.premium_gold_12_months",
    ),
    /**
     * FREE is reached through the fallback branch of planTypeForProductId rather than by matching
     * its own product id.
     */
    FREE(
        type = "Free",
        months = 0,
        productId = "",
    );

    companion object {
        fun planTypeForProductId(productId: String): UserPlanType {
            // Any id that matches none of the three paid plans yields FREE, so an unrecognised
            // purchase is treated as no plan.
            return when (productId) {
                ONE_MONTH.productId -> ONE_MONTH
                SIX_MONTH.productId -> SIX_MONTH
                TWELVE_MONTH.productId -> TWELVE_MONTH
                else -> FREE
            }
        }
    }
}
