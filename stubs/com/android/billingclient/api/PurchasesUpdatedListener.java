package com.android.billingclient.api;

import java.util.List;

/**
 * Stands in for the billing client: told how a purchase flow ended, with the purchases it made.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
