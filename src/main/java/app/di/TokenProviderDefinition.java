/*
 * Builds the TokenProvider single around the ApiService proxy, so its first lookup also creates
 * ApiService, Retrofit, OkHttpClient and the Gson converter chain.
 */
package app.di;

import app.auth.token.ApiService;
import app.auth.token.TokenProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class TokenProviderDefinition extends Lambda implements Function2 {
    public static final TokenProviderDefinition INSTANCE = new TokenProviderDefinition();

    public TokenProviderDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The null qualifier selects the single unqualified ApiService registered in
        // NetworkModuleDefinition.
        return new TokenProvider((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
