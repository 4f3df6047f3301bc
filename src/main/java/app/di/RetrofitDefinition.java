package app.di;

import app.main.core.data.remote.resource.ResourceCallAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.koin.core.scope.Scope;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Assembles the Retrofit instance by hand from the registered OkHttpClient and the unqualified
 * GsonConverterFactory.
 */
public final class RetrofitDefinition extends Lambda implements Function2 {
    public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

    public RetrofitDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        OkHttpClient client = (OkHttpClient) scope.a(Reflection.a(OkHttpClient.class), null, null);
        GsonConverterFactory gsonConverterFactory = (GsonConverterFactory) scope.a(Reflection.a(GsonConverterFactory.class), null, null);
        // The build-type literal is compared with "debug", so this chooses the second URL unless
        // that literal is changed.
        String baseUrl = Intrinsics.areEqual("release", "debug") ? "https://staging.example:1909" : "https://backend.example:1909";
        Platform platform = Platform.b;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Objects.requireNonNull(client, "client == null");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.d(null, baseUrl);
        HttpUrl httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.g_3;
        // Retrofit resolves relative endpoint paths against the base URL; without a trailing slash
        // the last segment would be dropped, so a URL such as host:1909/api fails here.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        // Custom call adapter is added before the defaults so it gets the first chance to handle
        // each return type.
        callAdapterFactories.add(new ResourceCallAdapterFactory());
        Objects.requireNonNull(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);
        Executor executor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(executor);
        // Default adapters go last as the fallback; the CompletableFuture adapter is added only
        // when the platform flag allows it.
        allCallAdapterFactories.addAll(platform.a ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity is the user converters plus built-ins plus the optional converter when the flag
        // is set: with one Gson factory, 2 or 3.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // Built-in converters come first so raw body types are handled before Gson tries them.
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
        // Lists are wrapped unmodifiable so the Retrofit instance cannot be changed after
        // creation; the last argument turns eager method validation off.
        Retrofit retrofit = new Retrofit(client, httpUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), executor, false);
        return retrofit;
    }
}
