// Stand-in for Play Billing 3.x: the purchase token to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) { this.purchaseToken = purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String token) { purchaseToken = token; return this; }

        /**
         * A missing token is accepted here, while Play Billing's build throws when no purchase
         * token was set.
         */
        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(purchaseToken); }
    }
}
