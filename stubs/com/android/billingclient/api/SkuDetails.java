package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the billing client: a product as the store describes it, read from its JSON text
 * (keys "productId", "type", "title", "description", "price", "price_amount_micros" and,
 * optionally, "skuPackageName").
 */
public final class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return this.originalJson;
    }

    public String getSku() {
        return this.json.optString("productId");
    }

    public String getType() {
        return this.json.optString("type");
    }

    public String getTitle() {
        return this.json.optString("title");
    }

    public String getDescription() {
        return this.json.optString("description");
    }

    public String getPrice() {
        return this.json.optString("price");
    }

    public long getPriceAmountMicros() {
        return this.json.optLong("price_amount_micros");
    }

    /** The package name the product is sold under, empty when it is the app's own. */
    public String e() {
        return this.json.optString("skuPackageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + this.originalJson;
    }
}
