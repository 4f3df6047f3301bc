package app.billing;

import app.repository.PledgeRepository;

import f.m.q;
import f.m.v;

import i.s.c.h_2;

/**
 * Holds the repository and a loading flag, which starts as false.
 */
public final class PledgesViewModel extends v {
    public final q<Boolean> loading;
    public final PledgeRepository repository;

    public PledgesViewModel(PledgeRepository pledgeRepository) {
        h_2.e(pledgeRepository, "repository");
        this.repository = pledgeRepository;
        // Starts as false, so observers see "not loading" until a load sets it.
        this.loading = new q<>(Boolean.FALSE);
    }
}
