/*
 * Binds one repository and one purchase token to a PurchaseVerificationResource and starts
 * verification when it is constructed.
 */
package app.repository;

import app.main.core.repository.PledgeRepository;
import app.resource.PurchaseVerificationResource;

import de.taldavo.esopledges.api.models.GApiResponse;

/**
 * Verifies one purchase token with the backend, through the repository's TokenProvider.
 */
public final class PurchaseVerifier extends PurchaseVerificationResource<GApiResponse> {
    public final PledgeRepository repository;
    public final String token;

    public PurchaseVerifier(PledgeRepository pledgeRepository, String purchaseToken) {
        this.repository = pledgeRepository;
        this.token = purchaseToken;
        // Called last, so both fields are already set when verify() runs.
        verify();
    }
}
