/*
 * Wraps a failed Retrofit response as an NpoTagException whose message holds the HTTP code and
 * reason text.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal

import nl.telmelia.tag.sdk.NpoTagException
import retrofit2.Response

internal class GovolteServiceException(response: Response<*>) :
    NpoTagException("Govolte service returned ${response.code()} ${response.message()}")
