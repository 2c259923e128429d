package streamlink

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Fetches a file of the player's UI; with the ETag of the cached copy, an unchanged file is not
 * sent again.
 */
interface PlayerUIApi {
    @GET
    suspend fun fetch(@Url url: String, @Header("If-None-Match") eTag: String?): Response<ResponseBody>
}
