/*
 * Defines two backend environments as singleton subclasses, each fixing three endpoint URLs at
 * construction. The sealed hierarchy limits the choice to Staging and Production, so a when over
 * it can be exhaustive without an else branch. Each property keeps the constructor string in its
 * backing field, but its getter returns the rewritten value, so callers only ever get the result
 * of that rewrite.
 */
package nl.obleria.npo.domain.model

sealed class EnvironmentType(
    messagingUrl: String,
    messagingProfileUrl: String,
    graphQlApi: String
) {
    /** Each URL goes through [LocalServer] when it is read. */
    val messagingUrl: String = messagingUrl
        get() = LocalServer.rewrite(field)
    val messagingProfileUrl: String = messagingProfileUrl
        get() = LocalServer.rewrite(field)
    val graphQlApi: String = graphQlApi
        get() = LocalServer.rewrite(field)

    object Staging : EnvironmentType(
        messagingUrl = "https://test.chat.stations.example/socketcluster/",
        messagingProfileUrl = "https://test.chat.stations.example/api/profile/",
        graphQlApi = "https://test.api.stations.example/graphql",
    )

    object Production : EnvironmentType(
        messagingUrl = "https://chat.broadcaster.example/socketcluster/",
        messagingProfileUrl = "https://chat.broadcaster.example/api/profile/",
        graphQlApi = "https://android.api.stations.example/graphql"
    )
}

/**
 * These top-level constants are plain compile-time strings and are not passed through
 * LocalServer.rewrite, unlike the EnvironmentType properties.
 */
const val NPORADIO_API_PRODUCTION = "https://android.api.radio.example/graphql"
const val NPORADIO_API_STAGING = "https://test.api.radio.example/graphql"

const val MESSENGER_URL_PRODUCTION = "https://chat.broadcast.example/socketcluster/"
const val MESSENGER_URL_STAGING = "https://test.chat.radio.example/socketcluster/"

const val MESSENGER_PROFILE_URL_PRODUCTION = "https://chat.broadcast.example/api/profile/"
const val MESSENGER_PROFILE_URL_STAGING = "https://test.chat.radio.example/api/profile/"
