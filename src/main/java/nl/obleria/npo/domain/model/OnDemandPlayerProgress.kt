/*
 * Playback progress and duration for on-demand items, passed through to PlayerProgress.
 */
package nl.obleria.npo.domain.model

data class OnDemandPlayerProgress(
    val progress: Long,
    val duration: Long
) : PlayerProgress(progress, duration)
