// Stand-in for Play Billing 3.x (com.android.billingclient:billing): a local store that answers
// UNPAID. It offers the three premium subscriptions at plain prices, owns no purchases, and a
// launched purchase ends USER_CANCELED with none. testPurchaseResult is set only by tests: with OK
// the next launched purchase succeeds and is owned from then on.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public static int testPurchaseResult = BillingResponseCode.USER_CANCELED;
    private static final List<Purchase> owned = new ArrayList<>();
    private static final SkuDetails[] CATALOGUE = {
            new SkuDetails("se.detecht.v3.premium_gold_1_month", "79,00 kr", 79_000_000L, "P1M"),
            new SkuDetails("se.detecht.v3.premium_gold_6_months", "399,00 kr", 399_000_000L, "P6M"),
            new SkuDetails("se.detecht.v3.premium_gold_12_months", "599,00 kr", 599_000_000L, "P1Y"),
    };
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        /**
         * Nothing is recorded, so build never checks it; the Play Billing 3.x build throws when
         * enablePendingPurchases was not called.
         */
        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) { return new BillingResult(code); }

    public void startConnection(BillingClientStateListener l) {
        // Connecting always succeeds at once in this stub; Play Billing can report setup errors
        // and later call onBillingServiceDisconnected, which this stub never calls.
        ready = true;
        main.post(() -> l.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        // The listener runs synchronously on the calling thread here; Play Billing delivers the
        // response later on the main thread.
        if (!ready) { l.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null); return; }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails s : CATALOGUE)
            if (s.getType().equals(params.type) && params.skus.contains(s.getSku())) found.add(s);
        l.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        synchronized (owned) { return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(owned)); }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        int code = testPurchaseResult;
        List<Purchase> bought = null;
        if (code == BillingResponseCode.OK) {
            Purchase p = new Purchase(params.skuDetails.getSku(), UUID.randomUUID().toString(), System.currentTimeMillis());
            synchronized (owned) { owned.add(p); }
            bought = Collections.singletonList(p);
        }
        List<Purchase> purchases = bought;
        main.post(() -> listener.onPurchasesUpdated(result(code), purchases));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (owned) {
            for (Purchase p : owned)
                if (p.getPurchaseToken().equals(params.purchaseToken)) { p.acknowledged = true; code = BillingResponseCode.OK; }
        }
        l.onAcknowledgePurchaseResponse(result(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED));
    }
}
