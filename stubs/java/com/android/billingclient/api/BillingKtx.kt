// Stand-in for Play Billing 3.x billing-ktx: suspend forms of the product query and acknowledgement.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult = suspendCoroutine { c ->
    querySkuDetailsAsync(params) { result, list -> c.resume(SkuDetailsResult(result, list)) }
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = suspendCoroutine { c ->
    acknowledgePurchase(params) { c.resume(it) }
}
