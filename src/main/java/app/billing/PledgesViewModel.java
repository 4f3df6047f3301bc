package app.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.main.core.repository.PledgeRepository;
import app.resource.Resource;
import de.taldavo.esopledges.api.models.GApiResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the repository and a loading flag, which starts as false.
 */
public final class PledgesViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading;
    public final PledgeRepository repository;
    /** Whether the user is a supporter, as the last purchase verification answered. */
    public final MutableLiveData<Boolean> isUserAllowed = new MutableLiveData<>(Boolean.FALSE);

    public PledgesViewModel(PledgeRepository pledgeRepository) {
        Intrinsics.checkNotNullParameter(pledgeRepository, "repository");
        this.repository = pledgeRepository;
        // Starts as false, so observers see "not loading" until a load sets it.
        this.loading = new MutableLiveData<>(Boolean.FALSE);
    }

    /** Asks the backend whether the purchase token is a valid purchase. */
    public final LiveData<Resource<GApiResponse>> verifyToken(String token) {
        return this.repository.verifyToken(token);
    }
}
