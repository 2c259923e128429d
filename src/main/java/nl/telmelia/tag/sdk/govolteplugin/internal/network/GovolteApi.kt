package nl.telmelia.tag.sdk.govolteplugin.internal.network

import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.GovolteEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * A Retrofit interface to communicate with the GoVolte API.
 */
internal interface GovolteApi {
    /**
     * Submits an event to the GoVolte API.
     *
     * @param userAgent the value sent as the User-Agent header.
     * @param partyId the party ID, sent as query parameter "p".
     * @param event the event to submit.
     */
    @POST("mob-event")
    suspend fun submit(
        @Header("User-Agent") userAgent: String,
        @Query("p") partyId: String,
        @Body event: GovolteEvent
    ): Response<Unit>
}
