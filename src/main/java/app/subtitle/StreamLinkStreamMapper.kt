/*
 * Converts a stream-link stream DTO into a StreamLinkStream wrapped in a TResult. The stream URL
 * goes through ResultUnwrapper.nonBlank, the stream profile is parsed by PlayerSourceMapper, and
 * the AV type string is normalised to an enum. A PreviousMapperError during construction becomes a
 * failure result.
 */
package app.subtitle

import app.player2.PlayerSourceMapper
import app.time.TimeUtils
import nl.telmelia.player.library.data.stream_link.model.StreamLinkStreamDTO
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.ResultUnwrapper
import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkStream

public class StreamLinkStreamMapper {
    public fun map(dto: StreamLinkStreamDTO): TResult<StreamLinkStream> {
        return try {
           // Without a DRM expiration but with a token, the expiration is now plus 58 seconds; a
           // current time of 1000 gives 1058. With neither, it stays null. The AV type match is
           // exact and case-sensitive, so "VOD" or a null value maps to null.
           TResult.success(
                StreamLinkStream(
                   ResultUnwrapper.nonBlank(dto.streamURL),
                   dto.drmToken,
                   // a DRM token without expiration gets one based on the current time
                   dto.drmExpirationInSeconds
                       ?: if (dto.drmToken != null) TimeUtils.currentTimeSeconds() + 60 - 2 else null,
                   PlayerSourceMapper.parse(dto.streamProfile),
                   dto.isLiveStream,
                   dto.hasDvrWindow,
                   when (dto.avType) {
                       "vod", "video" -> AVType.VIDEO
                       "aod", "audio" -> AVType.AUDIO
                       else -> null
                   },
                ),
            )
        } catch (e: PreviousMapperError) {
            // The wrapped exception of the PreviousMapperError becomes the failure, and other
            // exceptions propagate.
            TResult.failure(e.exception)
        }
    }
}
