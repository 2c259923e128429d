/*
 * Each invoke builds a fresh SubtitleMapper; nothing is cached between calls.
 */
package nl.telmelia.player.library.provider

import app.subtitle.SubtitleMapper

/**
 * Provides the [SubtitleMapper] instance.
 */
internal object SubtitleMapperProvider : () -> SubtitleMapper {
    override fun invoke(): SubtitleMapper {
        return SubtitleMapper()
    }
}
