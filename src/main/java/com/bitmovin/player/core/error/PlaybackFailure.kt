/*
 * Exceptions that carry a player error event, or a source error event with the id of its source.
 */
package com.bitmovin.player.core.error

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

internal sealed class PlaybackFailure : RuntimeException() {
    class PlayerFailure(val errorEvent: PlayerEvent.Error) : PlaybackFailure()

    class SourceFailure(
        val sourceId: String,
        val errorEvent: SourceEvent.Error,
    ) : PlaybackFailure()
}
