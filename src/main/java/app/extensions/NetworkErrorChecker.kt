package app.extensions

import com.apollographql.apollo3.exception.ApolloNetworkException

/**
 * Reads the error a repository puts in its DataContainer.
 */
object NetworkErrorChecker {
    /** True when the request could not reach the server (no connection, timeout, refused). */
    fun isNetworkError(error: Exception?): Boolean = error is ApolloNetworkException

    /** True for any failure of the request. */
    fun hasError(error: Exception?): Boolean = error != null
}
