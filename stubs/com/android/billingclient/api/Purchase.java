package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the billing client: a purchase, read from its JSON text (keys "productId",
 * "purchaseToken", "purchaseState" as Purchase.PurchaseState, "purchaseTime", "acknowledged",
 * "autoRenewing" and, optionally, "obfuscatedAccountId"/"obfuscatedProfileId").
 */
public final class Purchase {
    private final String originalJson;
    private final JSONObject json;

    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return this.originalJson;
    }

    public String getSku() {
        return this.json.optString("productId");
    }

    public String getPurchaseToken() {
        return this.json.optString("purchaseToken");
    }

    /** PURCHASED (1) and PENDING (2) as given; anything else is UNSPECIFIED_STATE (0). */
    public int getPurchaseState() {
        // The JSON holds the state enum itself here, while the library maps its 4 to PENDING and
        // any other value to PURCHASED.
        int state = this.json.optInt("purchaseState");
        return state == 1 || state == 2 ? state : 0;
    }

    public long getPurchaseTime() {
        return this.json.optLong("purchaseTime");
    }

    public boolean isAcknowledged() {
        return this.json.optBoolean("acknowledged", true);
    }

    public boolean isAutoRenewing() {
        return this.json.optBoolean("autoRenewing");
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String accountId = this.json.optString("obfuscatedAccountId", null);
        String profileId = this.json.optString("obfuscatedProfileId", null);
        return accountId == null && profileId == null ? null : new AccountIdentifiers(accountId, profileId);
    }

    /** The purchases a query found, null when the client could not ask. */
    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return this.purchasesList;
        }
    }
}
