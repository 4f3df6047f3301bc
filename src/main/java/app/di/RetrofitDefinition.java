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

import retrofit2.CallAdapter;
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
        OkHttpClient client = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
        GsonConverterFactory gsonConverterFactory = (GsonConverterFactory) scope.get(Reflection.getOrCreateKotlinClass(GsonConverterFactory.class), null, null);
        // The build-type literal is compared with "debug", so this chooses the second URL unless
        // that literal is changed. The system property backend.url, when set, points it elsewhere
        // (the backend stand-in on this machine).
        String baseUrl = System.getProperty("backend.url", Intrinsics.areEqual("release", "debug") ? "https://staging.example:1909" : "https://backend.example:1909");
        Retrofit.Builder builder = new Retrofit.Builder();
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        List<String> pathSegments = httpUrl.pathSegments();
        // Retrofit resolves relative endpoint paths against the base URL; without a trailing slash
        // the last segment would be dropped, so a URL such as host:1909/api fails here.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        builder.baseUrl(httpUrl);
        // Custom call adapter is added before the defaults so it gets the first chance to handle
        // each return type.
        builder.addCallAdapterFactory(new ResourceCallAdapterFactory());
        Objects.requireNonNull(gsonConverterFactory, "factory == null");
        builder.addConverterFactory(gsonConverterFactory);
        // Eager method validation stays off.
        builder.validateEagerly(false);
        // build() puts the default adapters last as the fallback (the CompletableFuture adapter
        // only when the platform allows it), the built-in converters first so raw body types are
        // handled before Gson tries them, and wraps the lists unmodifiable so the Retrofit
        // instance cannot be changed after creation.
        Retrofit retrofit = builder.build();
        return retrofit;
    }
}
