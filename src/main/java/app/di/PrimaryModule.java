/*
 * Wraps PrimaryModuleDefinition in a Koin module with eager creation and override both off.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PrimaryModule {
    public static final Module module = ModuleKt.module(false, false, PrimaryModuleDefinition.INSTANCE);
}
