// Stand-in for Play Billing 3.x: the product a launched purchase is for.
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) { this.skuDetails = skuDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails details) { skuDetails = details; return this; }

        public BillingFlowParams build() { return new BillingFlowParams(skuDetails); }
    }
}
