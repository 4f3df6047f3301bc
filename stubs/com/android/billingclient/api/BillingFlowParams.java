package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stands in for the billing client: what a purchase flow buys, with the fields the app's own copy
 * of the flow sets and reads.
 */
public final class BillingFlowParams {
    /** The first product names a package of its own (an extra buy-intent parameter). */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** The product this purchase replaces. */
    public String c;
    /** The purchase token of the replaced product. */
    public String d;
    /** Obfuscated profile id. */
    public String e;
    /** Proration mode of a replacement. */
    public int f;
    /** The products to buy; the first decides type and package. */
    public ArrayList<SkuDetails> g;
    /** VR purchase flow. */
    public boolean h;
}
