// Stand-in for Sentry's Apollo 3 integration (io.sentry:sentry-apollo-3), which no registry here serves.
// Only the builder extension the app calls; it adds no tracing and hands the builder back unchanged.
package io.sentry.apollo3

import com.apollographql.apollo3.ApolloClient

fun ApolloClient.Builder.sentryTracing(): ApolloClient.Builder = this
