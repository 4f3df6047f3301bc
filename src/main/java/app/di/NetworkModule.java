package app.di;

import org.koin.core.module.Module;

public final class NetworkModule {
    /**
     * Koin module holding the networking singletons, built once when this class loads.
     */
    public static final Module module = g.b.a.b.a.u0(false, false, NetworkModuleDefinition.INSTANCE, 3);
}
