package app.resource;

import androidx.lifecycle.Observer;

/**
 * Hands each answer of the verification call to its resource.
 */
public final class VerificationObserver implements Observer {
    public final PurchaseVerificationResource resource;

    public VerificationObserver(PurchaseVerificationResource purchaseVerificationResource) {
        this.resource = purchaseVerificationResource;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast expects the observed LiveData to emit Resource values; any other type throws
        // ClassCastException.
        this.resource.setResult((Resource) obj);
    }
}
