/*
 * Wraps one purchase verification call in LiveData. result starts as LOADING, and verify builds a
 * request and feeds the network response to VerificationObserver. setResult publishes only values
 * that differ from the current one.
 */
package app.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.auth.token.TokenProvider;
import app.repository.PurchaseVerifier;

import de.taldavo.esopledges.api.models.VerifyPurchaseRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts verification once PurchaseVerifier has set its repository and token; verify() casts this
 * to PurchaseVerifier, so only that subclass can verify.
 */
public abstract class PurchaseVerificationResource<RequestType> {
    public final MediatorLiveData<Resource<RequestType>> result;

    public PurchaseVerificationResource() {
        MediatorLiveData<Resource<RequestType>> mediator = new MediatorLiveData<>();
        this.result = mediator;
        mediator.setValue(new Resource<>(Status.LOADING, null, null));
    }

    public final void verify() {
        final PurchaseVerifier verifier = (PurchaseVerifier) this;
        TokenProvider tokenProvider = verifier.repository.tokenProvider;
        String token = verifier.token;
        // The first argument comes from tokenProvider.createToken on each verify call; the second
        // is the verifier's stored token.
        VerifyPurchaseRequest request = new VerifyPurchaseRequest(tokenProvider.createToken(), token);
        LiveData data = tokenProvider.networkService.verifyPurchase(request);
        VerificationObserver observer = new VerificationObserver(this);
        this.result.addSource(data, observer);
    }

    public final void setResult(Resource<? extends RequestType> resource) {
        // Intrinsics.areEqual uses Resource.equals, so setting the same status, data and message
        // again notifies no observers.
        if (!Intrinsics.areEqual(this.result.getValue(), resource)) {
            this.result.setValue((Resource<RequestType>) resource);
        }
    }
}
