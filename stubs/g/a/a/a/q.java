package g.a.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): the call that
 * asks the store for products and tells the listener what it found.
 */
public final class q implements Callable<Void> {
    private final BillingClientImpl client;
    private final String skuType;
    private final List<String> skus;
    private final SkuDetailsResponseListener listener;

    public q(BillingClientImpl client, String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // The listener hears on the worker thread, where the library posts its answer to the main
        // thread.
        this.listener.onSkuDetailsResponse(v.k, this.client.productsOf(this.skuType, this.skus));
        return null;
    }
}
