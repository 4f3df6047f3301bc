package com.android.billingclient.api;

/**
 * Stands in for the billing client: the account and profile ids the app gave a purchase.
 */
public final class AccountIdentifiers {
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    @Override
    public String toString() {
        return "AccountIdentifiers(" + this.obfuscatedAccountId + ", " + this.obfuscatedProfileId + ")";
    }
}
