/*
 * Adds nullable program start and end times to the PlayerProgress progress and duration, plus live
 * fields that default to not live with zero time shift and zero maximum time shift.
 */
package nl.obleria.npo.domain.model

import java.time.ZonedDateTime

data class LivePlayerProgress(
    val programStart: ZonedDateTime?,
    val programEnd: ZonedDateTime?,
    val progress: Long,
    val duration: Long,
    val isLive: Boolean = false,
    val timeShift: Long = 0,
    val maxTimeShift: Long = 0,
) : PlayerProgress(progress, duration)
