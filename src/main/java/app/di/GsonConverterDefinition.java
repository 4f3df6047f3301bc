/*
 * Supplies the unqualified GsonConverterFactory single by wrapping the unqualified Gson bean,
 * which uses the offset-bearing date pattern from GsonDefinition.
 */
package app.di;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterDefinition extends Lambda implements Function2 {
    public static final GsonConverterDefinition INSTANCE = new GsonConverterDefinition();

    public GsonConverterDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The null qualifier selects the plain Gson, not the one named placeholder.
        Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        // A null lookup result fails here with a NullPointerException whose message is gson ==
        // null.
        Objects.requireNonNull(gson, "gson == null");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        return converterFactory;
    }
}
