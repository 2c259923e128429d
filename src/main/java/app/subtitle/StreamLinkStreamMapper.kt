package app.subtitle

import app.player2.PlayerSourceMapper
import app.time.TimeUtils
import nl.telmelia.player.library.data.stream_link.model.StreamLinkStreamDTO
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.a_2
import nl.telmelia.player.library.domain.extensions.b_2
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkStream

public class StreamLinkStreamMapper {
    public fun map(dto: StreamLinkStreamDTO): b_2<StreamLinkStream> {
        // Only PreviousMapperError is caught, so other failures still propagate.
        return try {
           b_2.a.b(
                StreamLinkStream(
                   a_2.a.c(dto.streamURL),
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
            b_2.a.a(e.a())
        }
    }
}
