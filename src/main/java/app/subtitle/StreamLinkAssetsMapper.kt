package app.subtitle

import nl.telmelia.player.library.data.stream_link.model.StreamLinkAssetsDTO
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.b_2
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkAssets

/**
 * Builds the assets from the DTO. A subtitle mapping result never fails the whole assets mapping.
 */
public class StreamLinkAssetsMapper(
    public val subtitleMapper: SubtitleMapper,
) {
    public fun map(dto: StreamLinkAssetsDTO): b_2<StreamLinkAssets> {
        // Only a PreviousMapperError thrown during construction is caught and returned. Other
        // exceptions still propagate.
        return try {
            b_2.a.b(
                StreamLinkAssets(
                    // subtitles that can't be mapped are left out
                    when (val subtitles = subtitleMapper.mapSubtitles(dto.subtitles)) {
                        is b_2.b_3 -> emptyList()
                        is b_2.c_2 -> subtitles.a()
                    },
                    dto.scrubbingThumbnail,
                    dto.preroll,
                ),
            )
        } catch (e: PreviousMapperError) {
            b_2.a.a(e.a())
        }
    }
}
