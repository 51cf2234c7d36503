/*
 * Turns optional billing SKU details into display values: full and introductory prices, per-month
 * prices, period length and the unit resource. Every accessor returns "0" or 0.0 when there are no
 * details. Per-month figures divide the micro-unit amount by the period length in months.
 */
package se.talrolor.detecht.data.local

import androidx.annotation.StringRes

import com.android.billingclient.api.SkuDetails

import java.util.Currency

import se.talrolor.detecht.R

data class Subscription(
    val skuDetails: SkuDetails? = null
) {
    /**
     * Converts micros to currency units, e.g. 59_000_000 micros gives 59.0.
     */
    private fun parsePrice(): Double {
        return if (skuDetails == null) 0.0
        else skuDetails.priceAmountMicros.toDouble() / PRICE_MICRO_RATIO
    }

    private fun parseLimitedPrice(): Double {
        return if (skuDetails == null) 0.0
        else skuDetails.introductoryPriceAmountMicros.toDouble() / PRICE_MICRO_RATIO
    }

    @get:StringRes
    val timeUnitResource: Int get() {
        // One-month periods and missing details use the singular unit; every other case, including
        // unknown codes, uses the plural.
        return if (skuDetails == null || parsePeriodLength() == 1) R.string.Month
        else R.string.Months
    }

    /**
     * Maps ISO 8601 period codes to months; any other code gives 0.
     */
    private fun parsePeriodLength(): Int {
        return when (skuDetails?.subscriptionPeriod) {
            "P1M" -> 1
            "P6M" -> 6
            "P1Y" -> 12
            else -> 0
        }
    }

    fun hasLimitedPrice() = skuDetails != null && skuDetails.introductoryPrice.isNotBlank()

    val price get() = if (skuDetails == null) "0" else skuDetails.price

    val limitedPrice get() = if (skuDetails == null) "0" else skuDetails.introductoryPrice

    /**
     * Example: 59.0 over a P6M period gives "9.83" followed by the currency symbol. String.format
     * uses the default locale, so the decimal separator can vary.
     */
    val pricePerMonth get() = if (skuDetails == null) "0"
    else "${String.format("%.2f", parsePrice() / parsePeriodLength())} ${
        Currency
            .getInstance(
                skuDetails.priceCurrencyCode
            )
            .symbol
    }"

    val limitedPricePerMonth: String get() {
        return if (skuDetails == null) "0"
        else "${String.format("%.2f", parseLimitedPrice() / parsePeriodLength())} ${
            Currency
                .getInstance(
                    skuDetails.priceCurrencyCode
                )
                .symbol
        }"
    }

    val length get() =
        if (skuDetails == null) "0"
        else parsePeriodLength().toString()

}
