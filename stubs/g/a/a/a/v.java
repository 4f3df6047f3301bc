package g.a.a.a;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): the results it
 * answers with again and again.
 */
public final class v {
    /** Acknowledgement is not supported. */
    public static final BillingResult b = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Acknowledging purchases is not supported.");
    /** A product query without a product type. */
    public static final BillingResult f = result(BillingResponseCode.DEVELOPER_ERROR, "The product type can't be empty.");
    /** Extra buy-intent parameters are not supported. */
    public static final BillingResult g = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Extra buy-intent parameters are not supported.");
    /** Offer id tokens need multi-item purchases, which are not supported. */
    public static final BillingResult h = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Offer id tokens are not supported.");
    /** An acknowledgement without a purchase token. */
    public static final BillingResult i = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult k = result(BillingResponseCode.OK, "");
    public static final BillingResult l = result(BillingResponseCode.SERVICE_DISCONNECTED, "The billing service is not connected.");
    public static final BillingResult m = result(BillingResponseCode.SERVICE_TIMEOUT, "The billing service did not answer in time.");
    /** Subscriptions are not supported. */
    public static final BillingResult n = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Subscriptions are not supported.");
    /** Subscription updates are not supported. */
    public static final BillingResult o = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Subscription updates are not supported.");
    /** Multi-item purchases are not supported. */
    public static final BillingResult p = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Multi-item purchases are not supported.");

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
