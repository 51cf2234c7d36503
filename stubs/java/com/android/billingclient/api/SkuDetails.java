// Stand-in for Play Billing 3.x: a subscription product offered by the store (SEK, no intro price).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, price, subscriptionPeriod;
    private final long priceAmountMicros;

    SkuDetails(String sku, String price, long priceAmountMicros, String subscriptionPeriod) {
        this.sku = sku;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() { return sku; }

    public String getType() { return BillingClient.SkuType.SUBS; }

    public String getPrice() { return price; }

    public long getPriceAmountMicros() { return priceAmountMicros; }

    /**
     * Fixed here; Play Billing reports the currency of the user's Play account.
     */
    public String getPriceCurrencyCode() { return "SEK"; }

    public String getSubscriptionPeriod() { return subscriptionPeriod; }

    public String getIntroductoryPrice() { return ""; }

    public long getIntroductoryPriceAmountMicros() { return 0; }
}
