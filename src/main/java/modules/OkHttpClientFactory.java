/*
 * Static provider of the HTTP client. It hands the module the context and the logging interceptor,
 * which the injector supplies from its own provider.
 */
package modules;

import android.content.Context;
import app.di.NetworkModule;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The HTTP client with the disk cache, from NetworkModule.createOkHttpClient.
 */
public final class OkHttpClientFactory {
    private OkHttpClientFactory() {
    }

    public static OkHttpClient provide(
            NetworkModule module,
            Context context,
            HttpLoggingInterceptor loggingInterceptor) {
        return module.createOkHttpClient(context, loggingInterceptor);
    }
}
