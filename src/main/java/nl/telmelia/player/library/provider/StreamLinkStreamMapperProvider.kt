/*
 * Each invoke builds a fresh StreamLinkStreamMapper with no arguments; nothing is cached between
 * calls.
 */
package nl.telmelia.player.library.provider

import app.subtitle.StreamLinkStreamMapper

/**
 * Provides the [StreamLinkStreamMapper] instance.
 */
internal object StreamLinkStreamMapperProvider : () -> StreamLinkStreamMapper {
    override fun invoke(): StreamLinkStreamMapper {
        return StreamLinkStreamMapper()
    }
}
