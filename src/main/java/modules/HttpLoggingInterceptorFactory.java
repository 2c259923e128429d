/*
 * Static provider that gets the HTTP logging interceptor from the network module; it takes no
 * other input.
 */
package modules;

import app.di.NetworkModule;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The logging interceptor, from NetworkModule.createLoggingInterceptor.
 */
public final class HttpLoggingInterceptorFactory {
    private HttpLoggingInterceptorFactory() {
    }

    public static HttpLoggingInterceptor provide(NetworkModule module) {
        return module.createLoggingInterceptor();
    }
}
