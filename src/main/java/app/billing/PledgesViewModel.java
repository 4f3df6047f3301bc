package app.billing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.main.core.repository.PledgeRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the repository and a loading flag, which starts as false.
 */
public final class PledgesViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading;
    public final PledgeRepository repository;
    public final MutableLiveData<Boolean> isUserAllowed = new MutableLiveData<>();

    public PledgesViewModel(PledgeRepository pledgeRepository) {
        Intrinsics.checkNotNullParameter(pledgeRepository, "repository");
        this.repository = pledgeRepository;
        // Starts as false, so observers see "not loading" until a load sets it.
        this.loading = new MutableLiveData<>(Boolean.FALSE);
    }
}
