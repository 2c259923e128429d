/*
 * Sealed base for playback progress, pairing position and duration, both as whole seconds in Long.
 */
package nl.obleria.npo.domain.model

sealed class PlayerProgress(
    val progressInSec: Long,
    val durationInSec: Long
)
