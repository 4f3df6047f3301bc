package app.di;

import app.dashboard.DashboardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

public final class PrimaryModuleDefinition extends Lambda implements Function1 {
    public static final PrimaryModuleDefinition INSTANCE = new PrimaryModuleDefinition();

    public PrimaryModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        // Registers DashboardViewModel as a Factory, so every lookup calls
        // PrimaryViewModelDefinition again and no instance is shared.
        Module module = (Module) receiver;
        PrimaryViewModelDefinition primaryViewModelDefinition = PrimaryViewModelDefinition.INSTANCE;
        Options options = module.a(false, false);
        Qualifier scopeQualifier = module.a;
        i.o.h_2 secondaryTypes = i.o.h_2.e;
        BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.a(DashboardViewModel.class), null, primaryViewModelDefinition, Kind.Factory, secondaryTypes, options, null, 128);
        // The definition only becomes resolvable once added to the module's definition set;
        // building the BeanDefinition alone registers nothing.
        g.b.a.b.a.d(module.d, beanDefinition);
        g.b.a.b.a.G0(beanDefinition);
        return Unit.INSTANCE;
    }
}
