package com.android.billingclient.api;

/**
 * Stands in for the billing client: told the answer of a purchase acknowledgement.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
