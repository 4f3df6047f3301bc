/*
 * Registers the JSON and local storage beans on the received Koin module: an unqualified Gson
 * single, a second Gson single named placeholder, and a LocalDataSource factory. Both Gson beans
 * have the same class, so only the qualifier keeps them apart, both for lookups and for Koin's
 * duplicate check. The converter factories in NetworkModuleDefinition each pick one of the two
 * Gson beans by that same qualifier.
 */
package app.di;

import app.main.core.storage.local.LocalDataSource;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class GsonModuleDefinition extends Lambda implements Function1 {
    public static final GsonModuleDefinition INSTANCE = new GsonModuleDefinition();

    public GsonModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
        Options gsonOptions = module.makeOptions(false, false);
        Qualifier gsonScope = module.getRootScope();
        // Shared by all three beans, so none of them is bound to extra types.
        List secondaryTypes = CollectionsKt.emptyList();
        KClass gsonClass = Reflection.getOrCreateKotlinClass(Gson.class);
        Kind single = Kind.Single;
        BeanDefinition gsonBean = new BeanDefinition<>(gsonScope, gsonClass, null, gsonDefinition, single, secondaryTypes, gsonOptions, new Properties(new ConcurrentHashMap<>()));
        // The unqualified Gson is the one GsonConverterDefinition resolves with a null qualifier.
        ModuleKt.addDefinition(module.getDefinitions(), gsonBean);
        // This string must match the one PlaceholderGsonConverterDefinition passes to named;
        // otherwise that lookup finds no Gson bean.
        StringQualifier placeholderQualifier = QualifierKt.named("placeholder");
        PlaceholderGsonDefinition placeholderGsonDefinition = PlaceholderGsonDefinition.INSTANCE;
        Options placeholderGsonOptions = module.makeOptions(false, false);
        Qualifier placeholderGsonScope = module.getRootScope();
        KClass placeholderGsonClass = Reflection.getOrCreateKotlinClass(Gson.class);
        // This uses the same Gson class as above. Without the qualifier, this definition would
        // clash with the unqualified one and be rejected, because override is off.
        BeanDefinition placeholderGsonBean = new BeanDefinition<>(placeholderGsonScope, placeholderGsonClass, placeholderQualifier, placeholderGsonDefinition, single, secondaryTypes, placeholderGsonOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), placeholderGsonBean);
        LocalDataSourceDefinition localDataSourceDefinition = LocalDataSourceDefinition.INSTANCE;
        Options localDataSourceOptions = module.makeOptions(false, false);
        Qualifier localDataSourceScope = module.getRootScope();
        KClass localDataSourceClass = Reflection.getOrCreateKotlinClass(LocalDataSource.class);
        // Factory kind means each lookup builds a new LocalDataSource instead of reusing one.
        Kind factory = Kind.Factory;
        BeanDefinition localDataSourceBean = new BeanDefinition<>(localDataSourceScope, localDataSourceClass, null, localDataSourceDefinition, factory, secondaryTypes, localDataSourceOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), localDataSourceBean);
        return Unit.INSTANCE;
    }
}
