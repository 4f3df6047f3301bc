/*
 * Registers the networking singletons on the received Koin module: Retrofit, TokenProvider,
 * ApiService, OkHttpClient and two GsonConverterFactory beans. The registration order does not
 * follow the dependency chain, because Koin only runs each definition when it is first requested.
 * At that point TokenProvider pulls in ApiService, which pulls in Retrofit, which pulls in
 * OkHttpClient and the unqualified converter factory, which in turn pulls in Gson from the Gson
 * module. Every bean here is a root-scope Single, so each is built once per Koin container and
 * then shared.
 */
package app.di;

import app.auth.token.ApiService;
import app.auth.token.TokenProvider;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import okhttp3.OkHttpClient;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkModuleDefinition extends Lambda implements Function1 {
    public static final NetworkModuleDefinition INSTANCE = new NetworkModuleDefinition();

    public NetworkModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
        // Both flags false means no override of existing definitions and no creation at start.
        // Every bean below is given the same settings.
        Options retrofitOptions = module.makeOptions(false, false);
        Qualifier retrofitScope = module.getRootScope();
        // This empty list is shared by every bean here, so each one is looked up only by its
        // primary class.
        List secondaryTypes = CollectionsKt.emptyList();
        KClass retrofitClass = Reflection.getOrCreateKotlinClass(Retrofit.class);
        Kind single = Kind.Single;
        // RetrofitDefinition resolves OkHttpClient and the unqualified converter factory when this
        // single is first built.
        BeanDefinition retrofitBean = new BeanDefinition<>(retrofitScope, retrofitClass, null, retrofitDefinition, single, secondaryTypes, retrofitOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), retrofitBean);
        TokenProviderDefinition tokenProviderDefinition = TokenProviderDefinition.INSTANCE;
        Options tokenProviderOptions = module.makeOptions(false, false);
        Qualifier tokenProviderScope = module.getRootScope();
        KClass tokenProviderClass = Reflection.getOrCreateKotlinClass(TokenProvider.class);
        // TokenProvider needs ApiService, so its first lookup also builds ApiService and Retrofit
        // if they do not exist yet.
        BeanDefinition tokenProviderBean = new BeanDefinition<>(tokenProviderScope, tokenProviderClass, null, tokenProviderDefinition, single, secondaryTypes, tokenProviderOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), tokenProviderBean);
        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        Options apiServiceOptions = module.makeOptions(false, false);
        Qualifier apiServiceScope = module.getRootScope();
        KClass apiServiceClass = Reflection.getOrCreateKotlinClass(ApiService.class);
        // ApiServiceDefinition creates the ApiService proxy from the Retrofit single, so every
        // call shares that instance's client and converters.
        BeanDefinition apiServiceBean = new BeanDefinition<>(apiServiceScope, apiServiceClass, null, apiServiceDefinition, single, secondaryTypes, apiServiceOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), apiServiceBean);
        // Built as a new object rather than a shared INSTANCE; its invoke sets thirty-second
        // connect, read and write timeouts.
        HttpClientDefinition httpClientDefinition = new HttpClientDefinition(30L, 30L, 30L);
        Options httpClientOptions = module.makeOptions(false, false);
        Qualifier httpClientScope = module.getRootScope();
        KClass httpClientClass = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
        BeanDefinition httpClientBean = new BeanDefinition<>(httpClientScope, httpClientClass, null, httpClientDefinition, single, secondaryTypes, httpClientOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), httpClientBean);
        GsonConverterDefinition gsonConverterDefinition = GsonConverterDefinition.INSTANCE;
        Options converterOptions = module.makeOptions(false, false);
        Qualifier converterScope = module.getRootScope();
        KClass converterClass = Reflection.getOrCreateKotlinClass(GsonConverterFactory.class);
        // The unqualified converter factory, which RetrofitDefinition requests with a null
        // qualifier.
        BeanDefinition converterBean = new BeanDefinition<>(converterScope, converterClass, null, gsonConverterDefinition, single, secondaryTypes, converterOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), converterBean);
        // Separates the second converter factory from the first, which has the same class. The
        // same name also selects the placeholder Gson inside PlaceholderGsonConverterDefinition.
        StringQualifier placeholderQualifier = QualifierKt.named("placeholder");
        PlaceholderGsonConverterDefinition placeholderGsonConverterDefinition = PlaceholderGsonConverterDefinition.INSTANCE;
        Options placeholderConverterOptions = module.makeOptions(false, false);
        Qualifier placeholderConverterScope = module.getRootScope();
        KClass placeholderConverterClass = Reflection.getOrCreateKotlinClass(GsonConverterFactory.class);
        // Without the qualifier, this bean would duplicate the unqualified converter definition,
        // and registration would fail because override is off.
        BeanDefinition placeholderConverterBean = new BeanDefinition<>(placeholderConverterScope, placeholderConverterClass, placeholderQualifier, placeholderGsonConverterDefinition, single, secondaryTypes, placeholderConverterOptions, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), placeholderConverterBean);
        return Unit.INSTANCE;
    }
}
