package app.di;

import org.koin.core.module.Module;

public final class PrimaryModule {
    /**
     * Koin module holding the DashboardViewModel definition, built once when this class loads.
     */
    public static final Module module = g.b.a.b.a.u0(false, false, PrimaryModuleDefinition.INSTANCE, 3);
}
