/*
 * Turns a stream id into an NPOSourceConfig in two steps, fetching the stream link from the
 * repository and then mapping it, with implementers supplying both collaborators. Each
 * TResult.Failure is unwrapped by throwing its exception, so callers see only a returned config or
 * a thrown NPOPlayerException.
 */
package nl.telmelia.player.library.domain.usecase

import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import streamlink.StreamLinkRepository

internal interface GetStreamLinkNPOSource {
    val streamLinkService: StreamLinkRepository
    val streamInfoMapper: StreamInfoMapper

    suspend fun requestStreamLink(streamId: String): NPOSourceConfig {
        try {
            val response = when (val result = streamLinkService.fetchStreamLink(streamId)) {
                is TResult.Failure -> throw result.exception
                is TResult.Success -> result.value
            }
            // The mapper gets the stream id as well as the response.
            return when (val mapped = streamInfoMapper.map(response, streamId)) {
                is TResult.Failure -> throw mapped.exception
                is TResult.Success -> mapped.value
            }
        } catch (npoPlayerException: NPOPlayerException) {
            // This catch must stay before the Throwable one, which would also match, so that
            // player exceptions keep their own type instead of being wrapped a second time.
            throw npoPlayerException
        } catch (throwable: Throwable) {
            // Any failure that is not already a player exception is reported as a loading error
            throw NPOPlayerException.UnknownPlayerLoadingException(throwable)
        }
    }
}
