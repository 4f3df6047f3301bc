/*
 * Builds a new DashboardViewModel for each factory lookup, passing in the PledgeRepository single
 * resolved from the same scope.
 */
package app.di;

import app.main.core.repository.PledgeRepository;
import app.dashboard.DashboardViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class PrimaryViewModelDefinition extends Lambda implements Function2 {
    public static final PrimaryViewModelDefinition INSTANCE = new PrimaryViewModelDefinition();

    public PrimaryViewModelDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The first resolution of PledgeRepository also builds its TokenProvider and AppDatabase,
        // plus a new LocalDataSource.
        return new DashboardViewModel((PledgeRepository) scope.get(Reflection.getOrCreateKotlinClass(PledgeRepository.class), null, null));
    }
}
