/*
 * Creates the unqualified Gson single, whose dates use a pattern that ends in a numeric zone
 * offset.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GsonDefinition extends Lambda implements Function2 {
    public static final GsonDefinition INSTANCE = new GsonDefinition();

    public GsonDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        GsonBuilder builder = new GsonBuilder();
        // Z writes the zone after the seconds as a numeric offset such as +0200.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Gson gson = builder.create();
        return gson;
    }
}
