package g.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): tells an
 * acknowledgement's listener that the service did not answer in time.
 */
public final class e0 implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public e0(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onAcknowledgePurchaseResponse(v.m);
    }
}
