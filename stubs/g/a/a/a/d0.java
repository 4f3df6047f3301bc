package g.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stands in for the billing client (the Play billing service is not rebuilt here): the call that
 * acknowledges a purchase and tells the listener the answer.
 */
public final class d0 implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public d0(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // The listener hears on the worker thread, where the library posts its answer to the main
        // thread.
        this.listener.onAcknowledgePurchaseResponse(this.client.acknowledge(this.params.getPurchaseToken()));
        return null;
    }
}
