/*
 * Builds a new PledgesViewModel for each factory lookup, wrapping the PledgeRepository single
 * resolved from the same scope.
 */
package app.di;

import app.billing.PledgesViewModel;
import app.main.core.repository.PledgeRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class SecondaryViewModelDefinition extends Lambda implements Function2 {
    public static final SecondaryViewModelDefinition INSTANCE = new SecondaryViewModelDefinition();

    public SecondaryViewModelDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // If this is the repository's first lookup, it also creates TokenProvider, AppDatabase and
        // a LocalDataSource.
        return new PledgesViewModel((PledgeRepository) scope.get(Reflection.getOrCreateKotlinClass(PledgeRepository.class), null, null));
    }
}
