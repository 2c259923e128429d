/*
 * Static provider for the GraphQL client that has no cache. It passes the module and its three
 * providers through unchanged, in the same order as the cached client's provider.
 */
package modules;

import app.di.NetworkModule;
import app.providers.EnvironmentTypeProvider;
import auth2.AccessTokenProvider;
import auth2.RefreshTokenProvider;
import com.apollographql.apollo3.ApolloClient;

/**
 * The GraphQL client without a cache, from NetworkModule.createApolloClientWithoutCache.
 */
public final class RemoteApiClientFactory {
    /**
     * The private constructor leaves the static provide as the only entry point.
     */
    private RemoteApiClientFactory() {
    }

    public static ApolloClient provide(
            NetworkModule module,
            AccessTokenProvider getBasicAuth,
            RefreshTokenProvider getPlayerEnvironmentHeader,
            EnvironmentTypeProvider getCurrentEnvironment) {
        return module.createApolloClientWithoutCache(
                getBasicAuth,
                getPlayerEnvironmentHeader,
                getCurrentEnvironment);
    }
}
