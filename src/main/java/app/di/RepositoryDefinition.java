/*
 * Builds the PledgeRepository single from the Android context plus three beans: TokenProvider,
 * AppDatabase and LocalDataSource. These are registered by NetworkModuleDefinition,
 * DatabaseModuleDefinition and GsonModuleDefinition.
 */
package app.di;

import app.auth.token.TokenProvider;
import app.main.core.repository.PledgeRepository;
import app.main.core.storage.local.LocalDataSource;

import de.taldavo.esopledges.database.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda implements Function2 {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The arguments are resolved left to right when the single is first built, so if any of
        // those modules is not loaded, this lookup fails. The LocalDataSource passed here is a
        // fresh factory instance.
        return new PledgeRepository(ModuleExtKt.androidContext(scope), (TokenProvider) scope.get(Reflection.getOrCreateKotlinClass(TokenProvider.class), null, null),
                (AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null),
                (LocalDataSource) scope.get(Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, null));
    }
}
