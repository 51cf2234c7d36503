/*
 * Declares the callbacks for a purchase flow's outcomes; only onSubscriptionsFetched has a
 * default, empty body.
 */
package se.talrolor.detecht.data.managers

interface OnPurchaseListener {
    fun onPurchase(productId: String)
    fun onPurchaseFailed(billingResponseCode: Int?)
    fun onPurchaseCancelled()
    fun onPurchaseStartedButNotVerified()
    fun onSubscriptionsFetched() {}
}
