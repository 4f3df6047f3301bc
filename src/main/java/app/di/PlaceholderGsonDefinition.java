/*
 * Creates the Gson single named placeholder, which differs from the unqualified Gson only in its
 * date pattern.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderGsonDefinition extends Lambda implements Function2 {
    public static final PlaceholderGsonDefinition INSTANCE = new PlaceholderGsonDefinition();

    public PlaceholderGsonDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        GsonBuilder builder = new GsonBuilder();
        // There is no zone field after the seconds, so dates are formatted and parsed in the
        // device's default time zone.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Gson gson = builder.create();
        return gson;
    }
}
