/*
 * Sealed set of playback states: paused and playing carry position and duration, previously played
 * keeps a saved position, and never or fully played carry nothing.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

sealed class PlayableItemState : Serializable {
    data class IsPaused(val position: Long, val duration: Long) : PlayableItemState()
    data class IsPlaying(val position: Long, val duration: Long) : PlayableItemState()
    data object IsNeverPlayed : PlayableItemState()
    data object IsFullyPlayed : PlayableItemState()
    data class IsPreviouslyPlayed(
        val savedPosition: Long,
        val duration: Long
    ) : PlayableItemState()

    companion object {
        /**
         * Pins the Java serialization version of the base class.
         */
        private const val serialVersionUID = 28L
    }
}
