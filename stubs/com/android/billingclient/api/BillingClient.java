package com.android.billingclient.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here). It answers
 * unpaid: it connects, knows no products and no purchases, and a purchase flow ends without a
 * purchase (USER_CANCELED for a product it sells, ITEM_UNAVAILABLE for any other). Only a test's
 * own call gives it a product (addTestProduct) or a purchase (addTestPurchase); the app calls
 * neither.
 */
public abstract class BillingClient {
    /** The products the store sells and the purchases the account holds, given by tests. */
    static final List<SkuDetails> products = new CopyOnWriteArrayList<>();
    static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests: the store sells this product, given as its JSON text (see SkuDetails). */
    public static void addTestProduct(String skuDetailsJson) throws JSONException {
        products.add(new SkuDetails(skuDetailsJson));
    }

    /**
     * For tests: the account holds this purchase, given as its JSON text (see Purchase). Purchase
     * queries list it, and a purchase flow for its product ends with it.
     */
    public static void addTestPurchase(String purchaseJson) throws JSONException {
        purchases.add(new Purchase(purchaseJson));
    }

    /** For tests: the store forgets the products and purchases given. */
    public static void clearTestData() {
        products.clear();
        purchases.clear();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (this.listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClientImpl(this.context, this.listener, this.pendingPurchases);
        }
    }
}
