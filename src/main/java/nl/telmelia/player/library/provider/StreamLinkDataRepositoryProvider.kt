package nl.telmelia.player.library.provider

import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Provides the stream link data repository instance.
 */
internal object StreamLinkDataRepositoryProvider : () -> Any {
    /**
     * Delegates to StreamLinkModule. The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return StreamLinkModule.provideStreamLinkDataRepository()
    }
}
