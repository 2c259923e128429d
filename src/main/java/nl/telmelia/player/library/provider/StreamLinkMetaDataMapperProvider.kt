/*
 * Each invoke builds a fresh StreamLinkMetaDataMapper with no arguments; nothing is cached between
 * calls.
 */
package nl.telmelia.player.library.provider

import app.subtitle.StreamLinkMetaDataMapper

/**
 * Provides the [StreamLinkMetaDataMapper] instance.
 */
internal object StreamLinkMetaDataMapperProvider : () -> StreamLinkMetaDataMapper {
    override fun invoke(): StreamLinkMetaDataMapper {
        return StreamLinkMetaDataMapper()
    }
}
