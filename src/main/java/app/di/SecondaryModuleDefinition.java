/*
 * Registers PledgesViewModel on the received Koin module as a ViewModel-marked factory.
 * SecondaryViewModelDefinition creates each instance around the PledgeRepository single from the
 * database module.
 */
package app.di;

import app.billing.PledgesViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SecondaryModuleDefinition extends Lambda implements Function1 {
    public static final SecondaryModuleDefinition INSTANCE = new SecondaryModuleDefinition();

    public SecondaryModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        SecondaryViewModelDefinition secondaryViewModelDefinition = SecondaryViewModelDefinition.INSTANCE;
        // Both flags false means this definition neither overrides another nor is created at
        // start.
        Options options = module.makeOptions(false, false);
        Qualifier scopeQualifier = module.getRootScope();
        List secondaryTypes = CollectionsKt.emptyList();
        // With the Factory kind, each lookup reaching Koin runs the definition again. Only
        // PledgeRepository is shared between the instances.
        BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PledgesViewModel.class), null, secondaryViewModelDefinition, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        // Flags the definition as a ViewModel in its properties, so Koin's Android ViewModel
        // lookups accept it.
        ModuleExtKt.setIsViewModel(beanDefinition);
        return Unit.INSTANCE;
    }
}
