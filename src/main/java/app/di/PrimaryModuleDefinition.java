/*
 * Registers DashboardViewModel on the received Koin module as a factory bean marked as a
 * ViewModel. PrimaryViewModelDefinition builds each instance from the shared PledgeRepository.
 */
package app.di;

import app.dashboard.DashboardViewModel;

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

public final class PrimaryModuleDefinition extends Lambda implements Function1 {
    public static final PrimaryModuleDefinition INSTANCE = new PrimaryModuleDefinition();

    public PrimaryModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        PrimaryViewModelDefinition primaryViewModelDefinition = PrimaryViewModelDefinition.INSTANCE;
        // Both flags false means no override and no creation at start.
        Options options = module.makeOptions(false, false);
        Qualifier scopeQualifier = module.getRootScope();
        List secondaryTypes = CollectionsKt.emptyList();
        // With the Factory kind, each request that reaches Koin runs PrimaryViewModelDefinition
        // again and gets a new ViewModel, while the repository underneath stays a single.
        BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), null, primaryViewModelDefinition, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);
        // Stores a ViewModel flag in the definition's properties; Koin's Android ViewModel support
        // relies on it to recognise this bean.
        ModuleExtKt.setIsViewModel(beanDefinition);
        return Unit.INSTANCE;
    }
}
