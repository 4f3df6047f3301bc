// Stands in for the billing client's Kotlin extensions (the Play billing service is not rebuilt
// here): a product query as a suspend call.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

/** The answer of a product query: its result and the products found. */
class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

/** Asks for the products as [BillingClient.querySkuDetailsAsync] does and waits for the answer. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val deferred = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
        deferred.complete(SkuDetailsResult(billingResult, skuDetailsList))
    }
    return deferred.await()
}
