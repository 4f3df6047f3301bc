package app.resource;

import androidx.lifecycle.LiveData;

import app.auth.token.TokenProvider;
import app.repository.PurchaseVerifier;

import de.taldavo.esopledges.api.models.VerifyPurchaseRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts verification as soon as it is constructed; the constructor casts this to
 * PurchaseVerifier, so only that subclass can be instantiated.
 */
public abstract class PurchaseVerificationResource<RequestType> {
    public final f.m.o<Resource<RequestType>> result;

    public PurchaseVerificationResource() {
        f.m.o<Resource<RequestType>> mediator = new f.m.o<>();
        this.result = mediator;
        mediator.l(new Resource<>(Status.LOADING, null, null));
        // Any other subclass throws ClassCastException here.
        final PurchaseVerifier verifier = (PurchaseVerifier) this;
        TokenProvider tokenProvider = verifier.repository.tokenProvider;
        String token = verifier.token;
        // A fresh token from the provider is sent with the purchase token held by the verifier.
        VerifyPurchaseRequest request = new VerifyPurchaseRequest(tokenProvider.createToken(), token);
        LiveData data = tokenProvider.networkService.verifyPurchase(request);
        VerificationObserver observer = new VerificationObserver(this);
        mediator.m(data, observer);
    }

    /**
     * Equal Resources are not re-posted, which keeps repeated identical responses from
     * re-triggering observers.
     */
    public final void setResult(Resource<? extends RequestType> resource) {
        if (!Intrinsics.areEqual(this.result.d(), resource)) {
            this.result.l((Resource<RequestType>) resource);
        }
    }
}
