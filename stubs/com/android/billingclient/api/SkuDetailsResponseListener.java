package com.android.billingclient.api;

import java.util.List;

/**
 * Stands in for the billing client: told the answer of a product query.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
