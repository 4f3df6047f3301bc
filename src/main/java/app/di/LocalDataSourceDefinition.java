/*
 * Creates a new LocalDataSource from the Android context on every lookup, because
 * GsonModuleDefinition registers it as a factory.
 */
package app.di;

import app.main.core.storage.local.LocalDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

public final class LocalDataSourceDefinition extends Lambda implements Function2 {
    public static final LocalDataSourceDefinition INSTANCE = new LocalDataSourceDefinition();

    public LocalDataSourceDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // androidContext fails if the Koin application was started without an Android context.
        return new LocalDataSource(ModuleExtKt.androidContext(scope));
    }
}
