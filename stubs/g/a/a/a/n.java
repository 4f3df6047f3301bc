package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): the call that
 * asks the store for a buy intent without extra parameters. The stand-in's store answers by the
 * product alone.
 */
public final class n implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;

    public n(BillingClientImpl client, SkuDetails sku, String itemType) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        // The item type is dropped; the library sends it to the service.
        return this.client.buyIntent(this.sku);
    }
}
