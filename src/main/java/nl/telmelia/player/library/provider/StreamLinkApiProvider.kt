package nl.telmelia.player.library.provider

import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule

/**
 * Provides the stream link API instance.
 */
internal object StreamLinkApiProvider : () -> Any {
    /**
     * Delegates to StreamLinkModule. The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return StreamLinkModule.provideStreamLinkApi()
    }
}
