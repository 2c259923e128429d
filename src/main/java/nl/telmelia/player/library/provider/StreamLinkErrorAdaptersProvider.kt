/*
 * Each call builds a new StreamLinkErrorAdapters from ApiModule.moshi; the object keeps no
 * instance between calls.
 */
package nl.telmelia.player.library.provider

import app.subtitle.StreamLinkErrorAdapters
import nl.telmelia.player.library.data.components.net.ApiModule

/**
 * Provides the [StreamLinkErrorAdapters] instance.
 */
internal object StreamLinkErrorAdaptersProvider : () -> StreamLinkErrorAdapters {
    override fun invoke(): StreamLinkErrorAdapters {
        return StreamLinkErrorAdapters(ApiModule.moshi)
    }
}
