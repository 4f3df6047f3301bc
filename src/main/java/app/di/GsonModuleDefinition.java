package app.di;

import app.main.core.storage.local.LocalDataSource;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;

public final class GsonModuleDefinition extends Lambda implements Function1 {
    public static final GsonModuleDefinition INSTANCE = new GsonModuleDefinition();

    public GsonModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        // Registers two Gson singletons of the same type, told apart only by the "placeholder"
        // qualifier, and LocalDataSource as a Factory, so each request gets a new instance.
        Module module = (Module) receiver;
        GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
        Options gsonOptions = module.a(false, false);
        Qualifier gsonScope = module.a;
        i.o.h_2 secondaryTypes = i.o.h_2.e;
        KClass gsonClass = Reflection.a(Gson.class);
        Kind single = Kind.Single;
        BeanDefinition gsonBean = new BeanDefinition<>(gsonScope, gsonClass, null, gsonDefinition, single, secondaryTypes, gsonOptions, null, 128);
        g.b.a.b.a.d(module.d, gsonBean);
        StringQualifier placeholderQualifier = g.b.a.b.a.v0("placeholder");
        GsonDateOnlyDefinition gsonDateOnlyDefinition = GsonDateOnlyDefinition.INSTANCE;
        Options placeholderGsonOptions = module.a(false, false);
        Qualifier placeholderGsonScope = module.a;
        KClass placeholderGsonClass = Reflection.a(Gson.class);
        // Must keep the "placeholder" qualifier, since PlaceholderGsonConverterDefinition asks for
        // exactly that name.
        BeanDefinition placeholderGsonBean = new BeanDefinition<>(placeholderGsonScope, placeholderGsonClass, placeholderQualifier, gsonDateOnlyDefinition, single, secondaryTypes, placeholderGsonOptions, null, 128);
        g.b.a.b.a.d(module.d, placeholderGsonBean);
        LocalDataSourceDefinition localDataSourceDefinition = LocalDataSourceDefinition.INSTANCE;
        Options localDataSourceOptions = module.a(false, false);
        Qualifier localDataSourceScope = module.a;
        KClass localDataSourceClass = Reflection.a(LocalDataSource.class);
        Kind factory = Kind.Factory;
        BeanDefinition localDataSourceBean = new BeanDefinition<>(localDataSourceScope, localDataSourceClass, null, localDataSourceDefinition, factory, secondaryTypes, localDataSourceOptions, null, 128);
        g.b.a.b.a.d(module.d, localDataSourceBean);
        return Unit.INSTANCE;
    }
}
