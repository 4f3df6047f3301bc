// Stands in for the billing client's Kotlin extensions (the Play billing service is not rebuilt
// here): the answer of a product query.
package com.android.billingclient.api

/** The answer of a product query: its result and the products found. */
class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)
