/*
 * Static provider of the Retrofit instance for the messaging profile service, built from the
 * shared HTTP client and the current environment provider.
 */
package modules;

import app.di.NetworkModule;
import app.providers.EnvironmentTypeProvider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The messaging profile service, from NetworkModule.createMessagingService.
 */
public final class RetrofitFactory {
    private RetrofitFactory() {
    }

    public static Retrofit provide(
            NetworkModule module,
            OkHttpClient httpClient,
            EnvironmentTypeProvider getCurrentEnvironment) {
        return module.createMessagingService(httpClient, getCurrentEnvironment);
    }
}
