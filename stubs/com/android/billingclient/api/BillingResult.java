package com.android.billingclient.api;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): the answer of a
 * billing call, a response code from BillingClient.BillingResponseCode and a debug message.
 */
public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public String getDebugMessage() {
        return this.debugMessage;
    }

    public static final class Builder {
        /**
         * Build hands out this same object, so later setters still change it; the library's
         * builder makes a new result each time.
         */
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            this.result.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.result.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            return this.result;
        }
    }
}
