package api

import nl.telmelia.player.library.data.stream_link.model.StreamInfoRequest
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The stream-link service: the player token authorises the request, the body names the stream
 * profile and DRM type wanted.
 */
interface StreamLinkApi {
    @POST("stream-link")
    suspend fun fetchStreamInfo(
        @Header("Authorization") playerToken: String?,
        @Body request: StreamInfoRequest,
    ): Response<StreamLinkDTO>
}
