/*
 * Builds pledges on a NetworkBoundResource. The DAO's LiveData is the local source, and its first
 * value sets the version sent to the backend. The DAO stores what comes back. verifyToken hands a
 * token to a new PurchaseVerifier.
 */
package app.main.core.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.auth.token.TokenProvider;
import app.main.core.storage.local.LocalDataSource;
import app.repository.PurchaseVerifier;
import app.resource.NetworkBoundResource;
import app.resource.Resource;

import de.taldavo.esopledges.api.models.ApiPledges;
import de.taldavo.esopledges.api.models.GApiResponse;
import de.taldavo.esopledges.api.models.PledgeRequestBody;
import de.taldavo.esopledges.database.AppDatabase;

/**
 * The single source of pledges: the database first, then the backend, whose answer is saved to the
 * database. It also verifies purchase tokens with the backend.
 */
public final class PledgeRepository {
    public final Context context;
    /**
     * Supplies both the ApiService and a fresh random token for each request.
     */
    public final TokenProvider tokenProvider;
    public final AppDatabase database;
    public final LocalDataSource localDataSource;

    public PledgeRepository(Context context, TokenProvider tokenProvider, AppDatabase appDatabase, LocalDataSource localDataSource) {
        this.context = context;
        this.tokenProvider = tokenProvider;
        this.database = appDatabase;
        this.localDataSource = localDataSource;
    }

    /**
     * Each call builds its own resource and result LiveData; nothing is shared between calls.
     */
    public final LiveData<Resource<ApiPledges>> getPledges() {
        return new NetworkBoundResource<ApiPledges, ApiPledges>() {
            @Override
            public LiveData<ApiPledges> createSource() {
                return database.pledgeDao().observePledges();
            }

            // The request names the version of the pledges already held (their id), 0 when none.
            @Override
            public LiveData<Resource<ApiPledges>> createCall(ApiPledges data) {
                // Example: stored pledges with id 42 send version 42, while null data (nothing
                // stored yet) or a null id sends 0.
                long version = data == null || data.getId() == null ? 0L : data.getId();
                // createToken returns a new random UUID string, so every request carries a
                // different token.
                return tokenProvider.networkService.getPledges(new PledgeRequestBody(tokenProvider.createToken(), version));
            }

            @Override
            public void saveCallResult(ApiPledges item) {
                database.pledgeDao().savePledges(item);
            }
        }.result;
    }

    public final LiveData<Resource<GApiResponse>> verifyToken(String token) {
        // The verifier calls verify() in its constructor, so verification has begun before this
        // method returns.
        return new PurchaseVerifier(this, token).result;
    }
}
