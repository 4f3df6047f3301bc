package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): the call that
 * asks the store for a buy intent with extra parameters. The stand-in's store answers by the
 * product alone.
 */
public final class h0 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;

    public h0(BillingClientImpl client, int apiVersion, SkuDetails sku, String itemType, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        // Every argument but the product is dropped; the library sends them all to the service.
        return this.client.buyIntent(this.sku);
    }
}
