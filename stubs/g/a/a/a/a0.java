package g.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): tells a product
 * query's listener that the service did not answer in time.
 */
public final class a0 implements Runnable {
    private final SkuDetailsResponseListener listener;

    public a0(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onSkuDetailsResponse(v.m, null);
    }
}
