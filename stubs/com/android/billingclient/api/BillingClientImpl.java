package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import g.a.a.a.v;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the billing client's implementation (the Play billing service is not rebuilt
 * here), with the fields and calls the app's own copies of the billing flows reach. The store it
 * talks to sells only what tests gave BillingClient.
 */
public final class BillingClientImpl extends BillingClient {
    /**
     * What the billing service supports, all of it once connected: subscriptions (i), their
     * update (j), extra buy-intent parameters (l), acknowledgement (m), multi-item purchases (o),
     * products of another package (p).
     */
    public boolean i, j, l, m, o, p;
    /** Pending purchases were enabled on the builder. */
    public final boolean q;
    /** The client's version, sent with a buy intent. */
    public final String b = "3.0.3";
    public final Context e;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClientImpl(Context context, PurchasesUpdatedListener listener, boolean enablePendingPurchases) {
        this.e = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
        this.q = enablePendingPurchases;
    }

    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Connects at once, on the calling thread, with OK and every feature on; the library binds
        // to the Play service and answers only once it is bound.
        this.ready = this.i = this.j = this.l = this.m = this.o = this.p = true;
        listener.onBillingSetupFinished(v.k);
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Not connected gives just a null list, where the library's result also carries
        // SERVICE_DISCONNECTED.
        if (!this.ready) {
            return new Purchase.PurchasesResult(null);
        }
        List<Purchase> held = new ArrayList<>();
        for (Purchase purchase : purchases) {
            SkuDetails product = product(purchase.getSku());
            if (skuType.equals(product == null ? SkuType.INAPP : product.getType())) {
                held.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(held);
    }

    /** The answer when the service could not take a call. */
    public BillingResult b() {
        return v.l;
    }

    /**
     * Runs a call to the billing service off the main thread; when it is not done within the
     * time, it is cancelled and onTimeout, if any, runs on the main thread.
     */
    public Future<?> d(Callable<?> call, long timeoutMillis, Runnable onTimeout) {
        Future<?> future = this.executor.submit(call);
        this.mainHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The store's products of this type among the ids asked for. */
    public List<SkuDetails> productsOf(String skuType, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (product.getType().equals(skuType) && skus.contains(product.getSku())) {
                found.add(product);
            }
        }
        return found;
    }

    /** Acknowledges the held purchase with this token; ITEM_NOT_OWNED when none has it. */
    public BillingResult acknowledge(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                try {
                    purchases.set(purchases.indexOf(purchase),
                            new Purchase(new JSONObject(purchase.getOriginalJson()).put("acknowledged", true).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return v.k;
            }
        }
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.ITEM_NOT_OWNED)
                .setDebugMessage("No purchase with this token.").build();
    }

    /**
     * The store's answer to a buy intent. For a product it sells, the intent that opens the
     * purchase screen; the flow then ends through the purchases listener, with the purchases the
     * account holds of the product or, with none, as cancelled by the user. For any other product,
     * ITEM_UNAVAILABLE.
     */
    public Bundle buyIntent(SkuDetails sku) {
        Bundle bundle = new Bundle();
        if (product(sku.getSku()) == null) {
            bundle.putInt("RESPONSE_CODE", BillingResponseCode.ITEM_UNAVAILABLE);
            bundle.putString("DEBUG_MESSAGE", "The store does not sell " + sku.getSku() + ".");
            return bundle;
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getSku().equals(sku.getSku())) {
                bought.add(purchase);
            }
        }
        BillingResult result = bought.isEmpty()
                ? BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).setDebugMessage("Not bought.").build()
                : v.k;
        this.mainHandler.post(() -> this.purchasesUpdatedListener.onPurchasesUpdated(result, bought.isEmpty() ? null : bought));
        bundle.putInt("RESPONSE_CODE", BillingResponseCode.OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(this.e, 0,
                new Intent(this.e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    private static SkuDetails product(String sku) {
        for (SkuDetails product : products) {
            if (product.getSku().equals(sku)) {
                return product;
            }
        }
        return null;
    }
}
