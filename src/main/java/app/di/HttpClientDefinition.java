/*
 * Builds the OkHttpClient single that RetrofitDefinition uses, with connect, read and write
 * timeouts of thirty seconds each.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

public final class HttpClientDefinition extends Lambda implements Function2 {
    public HttpClientDefinition(long connectTimeout, long readTimeout, long writeTimeout) {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object receiver, Object parameters) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each 30L below is counted in this unit, so every limit is thirty seconds.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        builder.writeTimeout(30L, timeUnit);
        return builder.build();
    }
}
