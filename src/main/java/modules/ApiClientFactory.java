/*
 * Static provider for the cached GraphQL client; it passes the module and its three providers
 * through unchanged.
 */
package modules;

import app.di.NetworkModule;
import app.providers.EnvironmentTypeProvider;
import auth2.AccessTokenProvider;
import auth2.RefreshTokenProvider;
import com.apollographql.apollo3.ApolloClient;

/**
 * The GraphQL client with the normalized cache, from NetworkModule.createApolloClient.
 */
public final class ApiClientFactory {
    /**
     * The private constructor leaves the static provide as the only entry point.
     */
    private ApiClientFactory() {
    }

    public static ApolloClient provide(
            NetworkModule module,
            AccessTokenProvider getBasicAuth,
            RefreshTokenProvider getPlayerEnvironmentHeader,
            EnvironmentTypeProvider getCurrentEnvironment) {
        return module.createApolloClient(
                getBasicAuth,
                getPlayerEnvironmentHeader,
                getCurrentEnvironment);
    }
}
