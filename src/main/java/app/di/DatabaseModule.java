package app.di;

import org.koin.core.module.Module;

public final class DatabaseModule {
    /**
     * Koin module holding the repository and database singletons, built once when this class
     * loads.
     */
    public static final Module module = g.b.a.b.a.u0(false, false, DatabaseModuleDefinition.INSTANCE, 3);
}
