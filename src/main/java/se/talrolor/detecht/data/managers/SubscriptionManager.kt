/*
 * Wraps a Play Billing client for three subscription products and reports results through
 * OnPurchaseListener callbacks. On construction it connects, then loads product details into the
 * subscriptions map and replays purchases already owned without server verification. New purchases
 * arrive in onPurchasesUpdated, which stores them and passes each to handlePurchase. For a
 * purchased item, handlePurchase verifies it through a cloud function, reports it to Adjust and
 * acknowledges it if still unacknowledged. Coroutines are launched on the main dispatcher, and
 * blocking billing calls are moved to the IO dispatcher with withContext.
 */
package se.talrolor.detecht.data.managers

import android.app.Activity

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.Subscription
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService

class SubscriptionManager(
    val activity: Activity,
    private val purchaseListener: OnPurchaseListener
) : PurchasesUpdatedListener, CoroutineScope {

    /**
     * Every launch here starts on the main thread, so listener callbacks made after a withContext
     * block are back on Main.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private val TAG = "SubscriptionManager"

    private lateinit var billingClient: BillingClient
    /**
     * Replaced wholesale by queryPurchases and onPurchasesUpdated; activeSubscriptionId reads only
     * its first entry.
     */
    private var purchasedProducts = listOf<Purchase>()

    private val productIds = arrayListOf(
        "se.detecht.v3.premium_gold_1_month",
        "se.detecht.v3.premium_gold_6_months",
        "se.detecht.v3.premium_gold_12_months"
    )

    /**
     * Empty placeholders let getSubscription return non-null for the three ids before details
     * arrive; querySkuDetails overwrites entries whose details come back, so keys must match
     * productIds.
     */
    val subscriptions = hashMapOf<String, Subscription>(
        "se.detecht.v3.premium_gold_1_month" to Subscription(),
        "se.detecht.v3.premium_gold_6_months" to Subscription(),
        "se.detecht.v3.premium_gold_12_months" to Subscription()
    )

    init {
        // billingClient is lateinit and is assigned synchronously inside this call, so it is set
        // before any other member can be used.
        setupBillingClient()
    }


    /**
     * Replays owned purchases with sendToServer false, so they are acknowledged if needed but not
     * verified or tracked again; a non-OK result or null list does nothing.
     */
    private fun onQueriedPurchases(billingResult: BillingResult?, purchases: List<Purchase>?){
        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                launch {
                    handlePurchase(purchase, false)
                }
            }
        }
    }

    private fun queryPurchases() {
        val queryResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

        queryResult?.let {
            onQueriedPurchases(it.billingResult, it.purchasesList)
            // A null list keeps the previous purchasedProducts.
            it.purchasesList?.let { purchases -> purchasedProducts = purchases }
        }
    }

    private fun setupBillingClient() {
        val billingClient = BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        this.billingClient = billingClient
        val self = this
        // Only an OK setup result starts loading; other codes leave the placeholders in place and
        // fire no listener callback.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // Runs in a coroutine while queryPurchases below runs straight away, so
                    // purchases may be handled before prices reach the map.
                    launch{
                        self.querySkuDetails()
                    }
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Restart the connection to Google Play right away.
                this@SubscriptionManager.billingClient.startConnection(this)
            }
        })
    }

    val activeSubscriptionId: String? get() {
        // With several purchases only the first sku counts; an empty list gives null.
        return if(purchasedProducts.isEmpty()) null else purchasedProducts[0].sku
    }

    val manageSubscriptionUri: String get() {
        val id = activeSubscriptionId
        var uri = activity.resources.getString(R.string.subscriptions_link)
        // For an active 1-month plan the result is the link plus
        // "?sku=se.detecht.v3.premium_gold_1_month&package=se.talrolor.detecht"; with none, the
        // bare link.
        if(id != null) uri += "?sku=${id}&package=se.talrolor.detecht"
        return uri
    }

    fun getSubscription(string: String): Subscription?{
        return subscriptions[string]
    }

    /**
     * Only PURCHASED state is handled; pending and other states fall through with no effect.
     */
    internal suspend fun handlePurchase(purchase: Purchase, sendToServer: Boolean = true) {

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            if (sendToServer) {
                CloudFunctionsManager.verifySubscription(
                    purchase.sku,
                    purchase.purchaseToken,
                    "se.talrolor.detecht"
                ) { task: Task<HttpsCallableResult> ->
                    if (task.isSuccessful) {
                        // Called only when the cloud function succeeds; a failed task produces no
                        // callback.
                        purchaseListener.onPurchase(purchase.sku)
                    }
                }
                val purchaseTime = purchase.purchaseTime
                // If details have not loaded, the price falls back to 0 and the currency is null.
                val price = subscriptions[purchase.sku]?.skuDetails?.priceAmountMicros ?: 0L
                val currency = subscriptions[purchase.sku]?.skuDetails?.priceCurrencyCode

                val playStoreSubscription =
                    AdjustPlayStoreSubscription(price, currency, purchase.sku, purchase.orderId, purchase.signature, purchase.purchaseToken)
                playStoreSubscription.setPurchaseTime(purchaseTime)
                Adjust.trackPlayStoreSubscription(playStoreSubscription)

            }

            if (!purchase.isAcknowledged) { // This will only happen once per purchase, since we acknowledge
                // Fires regardless of sendToServer, so replayed unacknowledged purchases also
                // trigger it.
                purchaseListener.onPurchaseStartedButNotVerified()
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)

                // The suspend acknowledge runs on IO, then the coroutine resumes on Main.
                withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                }

            }
        }
    }

    /**
     * The ?: false covers a missing 12-month entry.
     */
    fun longSubscriptionHasLimitedOffer()
        = (subscriptions["se.detecht.v3.premium_gold_12_months"]?.hasLimitedPrice()) ?: false

    /**
     * OK with a list stores and verifies every purchase; a user cancel logs and notifies; anything
     * else, including OK with a null list, is logged as a failure with its response code.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchasedProducts = purchases
            for (purchase in purchases) {
                launch {
                    handlePurchase(purchase)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            EventService.logEvent(Event.premiumCanceled)
            purchaseListener.onPurchaseCancelled()
        } else {
            EventService.logEvent(Event.premiumTransactionFailed)
            purchaseListener.onPurchaseFailed(billingResult.responseCode)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                // Builds a fresh client, replacing billingClient, and reruns the detail and
                // purchase queries once connected.
                setupBillingClient()
            }
        }
    }

    /**
     * Requests all productIds as subscriptions; on OK each returned entry replaces its
     * placeholder.
     */
    internal suspend fun querySkuDetails(){
        val params = SkuDetailsParams.newBuilder()
        val skuList = ArrayList<String>()
        productIds.forEach {
            skuList.add(it)
        }
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }

        if(skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            skuDetailsResult.skuDetailsList?.forEach{
                subscriptions[it.sku] = Subscription(it)
            }
        }

        // Called even when the query fails, so the listener may still see placeholders.
        purchaseListener.onSubscriptionsFetched()
    }

    fun startPurchase(skuDetail: SkuDetails){
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetail).build()
        // The purchase outcome reaches onPurchasesUpdated, not this call.
        billingClient.launchBillingFlow(activity, flowParams)
    }

}
