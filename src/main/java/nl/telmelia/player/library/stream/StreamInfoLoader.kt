/*
 * Fetches stream info for one possibly null URL through the repository's streamLinkApi, always
 * with "dash" and "widevine" in the request, and returns the unchecked Retrofit Response.
 */
package nl.telmelia.player.library.stream

import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import retrofit2.Response
import streamlink.repository.StreamLinkRepositoryImpl

internal class StreamInfoLoader(
    private val repository: StreamLinkRepositoryImpl,
    private val streamUrl: String?,
) {
    suspend fun load(): Response<StreamLinkDTO> {
        return repository.streamLinkApi.fetchStreamInfo(
            streamUrl,
            StreamInfoRequest("dash", "widevine")
        )
    }
}
