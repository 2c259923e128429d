/*
 * Converts a stream-link assets DTO into StreamLinkAssets wrapped in a TResult. The scrubbing
 * thumbnail and preroll are passed through unchanged, and subtitles are delegated to
 * SubtitleMapper.
 */
package app.subtitle

import nl.telmelia.player.library.data.stream_link.model.StreamLinkAssetsDTO
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkAssets
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

public class StreamLinkAssetsMapper(
    public val subtitleMapper: SubtitleMapper,
) {
    public fun map(dto: StreamLinkAssetsDTO): TResult<StreamLinkAssets> {
        return try {
            TResult.success(
                StreamLinkAssets(
                    // subtitles that can't be mapped are left out
                    when (val subtitles = subtitleMapper.mapSubtitles(dto.subtitles) as TResult<List<Subtitle>>) {
                        is TResult.Failure -> emptyList<Subtitle>()
                        is TResult.Success -> subtitles.value
                    },
                    dto.scrubbingThumbnail,
                    dto.preroll,
                ),
            )
        } catch (e: PreviousMapperError) {
            // A PreviousMapperError thrown while building becomes a failure carrying its wrapped
            // exception. A subtitle failure never reaches here, because it is already replaced by
            // an empty list. Other exception types propagate to the caller.
            TResult.failure(e.exception)
        }
    }
}
