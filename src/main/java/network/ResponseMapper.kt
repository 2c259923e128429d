package network

import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.error.InvalidResponseBodyException
import nl.telmelia.player.library.error.UnsuccessfulResponseException
import retrofit2.Response

/**
 * Turns a Retrofit response into a result: its body, or the failure it stands for.
 */
class ResponseMapper {
    /**
     * A successful response with a null body counts as a failure; a non-successful one carries its
     * HTTP code.
     */
    fun <T> map(response: Response<T>): TResult<T> =
        if (response.isSuccessful) {
            response.body()?.let { TResult.success(it) }
                ?: TResult.failure(InvalidResponseBodyException("empty response body", null))
        } else {
            TResult.failure(UnsuccessfulResponseException(response.code()))
        }
}
