package app.di;

import app.billing.PledgesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;

public final class SecondaryModuleDefinition extends Lambda implements Function1 {
    public static final SecondaryModuleDefinition INSTANCE = new SecondaryModuleDefinition();

    public SecondaryModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        // Registers PledgesViewModel as a Factory, so every lookup creates a fresh view model
        // instead of reusing one.
        Module module = (Module) receiver;
        SecondaryViewModelDefinition secondaryViewModelDefinition = SecondaryViewModelDefinition.INSTANCE;
        Options options = module.a(false, false);
        Qualifier scopeQualifier = module.a;
        i.o.h_2 secondaryTypes = i.o.h_2.e;
        BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.a(PledgesViewModel.class), null, secondaryViewModelDefinition, Kind.Factory, secondaryTypes, options, null, 128);
        // Adding to the module's definition set is what makes the type resolvable.
        g.b.a.b.a.d(module.d, beanDefinition);
        g.b.a.b.a.G0(beanDefinition);
        return Unit.INSTANCE;
    }
}
