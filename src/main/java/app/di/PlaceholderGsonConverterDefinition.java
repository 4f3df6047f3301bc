/*
 * Supplies the GsonConverterFactory single named placeholder by wrapping the Gson bean of the same
 * name, whose date pattern has no zone offset.
 */
package app.di;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.converter.gson.GsonConverterFactory;

public final class PlaceholderGsonConverterDefinition extends Lambda implements Function2 {
    public static final PlaceholderGsonConverterDefinition INSTANCE = new PlaceholderGsonConverterDefinition();

    public PlaceholderGsonConverterDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // This name must equal the qualifier under which GsonModuleDefinition registers the second
        // Gson. Otherwise the lookup fails rather than falling back to the unqualified Gson.
        StringQualifier qualifier = QualifierKt.named("placeholder");
        Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), qualifier, null);
        // A null result throws a NullPointerException with the message gson == null.
        Objects.requireNonNull(gson, "gson == null");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        return converterFactory;
    }
}
