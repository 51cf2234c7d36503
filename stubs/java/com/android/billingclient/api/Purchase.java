// Stand-in for Play Billing 3.x: an owned subscription purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku, purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    Purchase(String sku, String purchaseToken, long purchaseTime) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public String getSku() { return sku; }

    public String getPurchaseToken() { return purchaseToken; }

    public long getPurchaseTime() { return purchaseTime; }

    public String getOrderId() { return "GPA." + purchaseToken.substring(0, 8); }

    /**
     * Always empty in this stub; Play Billing returns the signature of the purchase data.
     */
    public String getSignature() { return ""; }

    /**
     * Never PENDING here, unlike Play Billing.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() { return billingResult; }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
