package app.di;

import org.koin.core.module.Module;

public final class SecondaryModule {
    /**
     * Koin module holding the PledgesViewModel definition, built once when this class loads.
     */
    public static final Module module = g.b.a.b.a.u0(false, false, SecondaryModuleDefinition.INSTANCE, 3);
}
