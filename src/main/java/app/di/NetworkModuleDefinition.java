package app.di;

import app.auth.token.ApiService;
import app.auth.token.TokenProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import okhttp3.OkHttpClient;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModuleDefinition extends Lambda implements Function1 {
    public static final NetworkModuleDefinition INSTANCE = new NetworkModuleDefinition();

    public NetworkModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        // Registers the network graph as singletons: Retrofit, TokenProvider, ApiService,
        // OkHttpClient and two Gson converter factories. Order here does not affect resolution,
        // since dependencies are looked up lazily on first request.
        Module module = (Module) receiver;
        RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
        Options retrofitOptions = module.a(false, false);
        Qualifier retrofitScope = module.a;
        i.o.h_2 secondaryTypes = i.o.h_2.e;
        KClass retrofitClass = Reflection.a(Retrofit.class);
        Kind single = Kind.Single;
        // Single kind: the Retrofit instance is built on first request and then shared.
        BeanDefinition retrofitBean = new BeanDefinition<>(retrofitScope, retrofitClass, null, retrofitDefinition, single, secondaryTypes, retrofitOptions, null, 128);
        g.b.a.b.a.d(module.d, retrofitBean);
        ApiRepositoryDefinition apiRepositoryDefinition = ApiRepositoryDefinition.INSTANCE;
        Options tokenProviderOptions = module.a(false, false);
        Qualifier tokenProviderScope = module.a;
        KClass tokenProviderClass = Reflection.a(TokenProvider.class);
        BeanDefinition tokenProviderBean = new BeanDefinition<>(tokenProviderScope, tokenProviderClass, null, apiRepositoryDefinition, single, secondaryTypes, tokenProviderOptions, null, 128);
        g.b.a.b.a.d(module.d, tokenProviderBean);
        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        Options apiServiceOptions = module.a(false, false);
        Qualifier apiServiceScope = module.a;
        KClass apiServiceClass = Reflection.a(ApiService.class);
        BeanDefinition apiServiceBean = new BeanDefinition<>(apiServiceScope, apiServiceClass, null, apiServiceDefinition, single, secondaryTypes, apiServiceOptions, null, 128);
        g.b.a.b.a.d(module.d, apiServiceBean);
        // The 30-second values given here are ignored by HttpClientDefinition, which hard-codes
        // its own.
        HttpClientDefinition httpClientDefinition = new HttpClientDefinition(30L, 30L, 30L);
        Options httpClientOptions = module.a(false, false);
        Qualifier httpClientScope = module.a;
        KClass httpClientClass = Reflection.a(OkHttpClient.class);
        BeanDefinition httpClientBean = new BeanDefinition<>(httpClientScope, httpClientClass, null, httpClientDefinition, single, secondaryTypes, httpClientOptions, null, 128);
        g.b.a.b.a.d(module.d, httpClientBean);
        GsonConverterDefinition gsonConverterDefinition = GsonConverterDefinition.INSTANCE;
        Options converterOptions = module.a(false, false);
        Qualifier converterScope = module.a;
        KClass converterClass = Reflection.a(GsonConverterFactory.class);
        BeanDefinition converterBean = new BeanDefinition<>(converterScope, converterClass, null, gsonConverterDefinition, single, secondaryTypes, converterOptions, null, 128);
        g.b.a.b.a.d(module.d, converterBean);
        StringQualifier placeholderQualifier = g.b.a.b.a.v0("placeholder");
        PlaceholderGsonConverterDefinition placeholderGsonConverterDefinition = PlaceholderGsonConverterDefinition.INSTANCE;
        Options placeholderConverterOptions = module.a(false, false);
        Qualifier placeholderConverterScope = module.a;
        KClass placeholderConverterClass = Reflection.a(GsonConverterFactory.class);
        // Second GsonConverterFactory of the same type, kept apart by the "placeholder" qualifier;
        // without the qualifier the two would clash.
        BeanDefinition placeholderConverterBean = new BeanDefinition<>(placeholderConverterScope, placeholderConverterClass, placeholderQualifier, placeholderGsonConverterDefinition, single, secondaryTypes, placeholderConverterOptions, null, 128);
        g.b.a.b.a.d(module.d, placeholderConverterBean);
        return Unit.INSTANCE;
    }
}
