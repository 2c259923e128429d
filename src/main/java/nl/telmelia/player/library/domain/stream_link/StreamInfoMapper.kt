/*
 * Turns a stream link response and a JWT string into an NPOSourceConfig wrapped in TResult,
 * reading fields from the response's metadata, stream and optional assets sections. A
 * PreviousMapperError raised while reading becomes a failure result, and the constructor's
 * environment is used only to tag the metadata.
 */
package nl.telmelia.player.library.domain.stream_link

import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.Environment
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.ResultUnwrapper
import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse

/**
 * Maps a stream link response to a source config.
 */
internal class StreamInfoMapper(private val environment: Environment) {
    fun map(streamLinkResponse: StreamLinkResponse, jwtString: String): TResult<NPOSourceConfig> {
        return streamLinkResponse.let { link ->
            try {
                // The anonymous object's property initializers run eagerly here, so any error they
                // raise surfaces inside the try rather than on later property access.
                TResult.success(with(ResultUnwrapper) {
                    object : NPOSourceConfig {
                        override val uniqueId: String = link.metadata.prid
                        override val streamUrl: String = link.stream.streamURL
                        override val title: String? = link.metadata.title
                        override val description: String? = link.metadata.description
                        override val imageUrl: String? = link.metadata.poster
                        override val avType: AVType? = link.stream.avType
                        override val isLiveStream: Boolean? = link.stream.isLiveStream
                        override val sourceType: NPOSourceType = link.stream.streamProfile
                        override val drmToken: String? = link.stream.drmToken
                        override val drmExpirationInSeconds: Long? = link.stream.drmExpirationInSeconds
                        override val durationInMillis: Long? = link.metadata.durationInMillis
                        /**
                         * Without an assets section, subtitles are empty and thumbnailTrack and
                         * preRollAdUrl are null.
                         */
                        override val subtitles: List<Subtitle> = link.assets?.subtitles ?: emptyList()
                        override val thumbnailTrack: String? = link.assets?.scrubbingThumbnail
                        override val preRollAdUrl: String? = link.assets?.preRollAdUrl
                        /**
                         * This is always a three-entry map holding the raw stream link JSON, the
                         * caller's JWT and the lowercased environment name.
                         */
                        override val metadata: Map<String, String>? =
                            mapOf(
                                "streamLinkAsJsonString" to link.unparsedStreamLinkDTOString,
                                "jwt" to jwtString,
                                "env" to environment.lowercaseName(),
                            )
                    }
                })
            } catch (e: PreviousMapperError) {
                // Only PreviousMapperError is converted, using its wrapped exception; other
                // exceptions propagate to the caller.
                TResult.failure(e.exception)
            }
        }
    }

    /**
     * A constant named Acc would yield "acc".
     */
    private fun Environment.lowercaseName(): String = name.lowercase()
}
