package app.di;

import org.koin.core.module.Module;

public final class GsonModule {
    /**
     * Koin module holding the two Gson variants and LocalDataSource, built once when this class
     * loads.
     */
    public static final Module module = g.b.a.b.a.u0(false, false, GsonModuleDefinition.INSTANCE, 3);
}
