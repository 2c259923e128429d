package nl.telmelia.player.library.provider

import app.subtitle.StreamLinkMappers
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Provides the [StreamLinkMappers] instance.
 *
 * This provider combines the various stream link mappers into a single wrapper.
 */
internal object StreamLinkMappersProvider : () -> StreamLinkMappers {
    override fun invoke(): StreamLinkMappers {
        // Arguments are positional, so keep the order: stream, metadata and assets mappers, then
        // moshi. A new wrapper is built on each call.
        return StreamLinkMappers(
            StreamLinkModule.streamLinkStreamMapper,
            StreamLinkModule.streamLinkMetaDataMapper,
            StreamLinkModule.streamLinkAssetsMapper,
            ApiModule.moshi,
        )
    }
}
