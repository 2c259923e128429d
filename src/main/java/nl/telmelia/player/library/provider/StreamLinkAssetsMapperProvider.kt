package nl.telmelia.player.library.provider

import app.subtitle.StreamLinkAssetsMapper
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Provides the [StreamLinkAssetsMapper] instance.
 */
internal object StreamLinkAssetsMapperProvider : () -> StreamLinkAssetsMapper {
    /**
     * Each call constructs a new StreamLinkAssetsMapper around StreamLinkModule.subtitleMapper.
     */
    override fun invoke(): StreamLinkAssetsMapper {
        return StreamLinkAssetsMapper(StreamLinkModule.subtitleMapper)
    }
}
