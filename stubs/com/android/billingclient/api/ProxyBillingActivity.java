package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for the billing client's purchase screen. The store's screen is not rebuilt: the
 * stand-in has already answered the flow through the purchases listener, so this only closes.
 */
public final class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
