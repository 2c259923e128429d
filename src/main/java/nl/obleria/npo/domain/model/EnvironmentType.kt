package nl.obleria.npo.domain.model

/**
 * Each environment fixes all three endpoints together, so a new environment is a new object that
 * passes every URL.
 */
sealed class EnvironmentType(
    val messagingUrl: String,
    val messagingProfileUrl: String,
    val graphQlApi: String
) {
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
