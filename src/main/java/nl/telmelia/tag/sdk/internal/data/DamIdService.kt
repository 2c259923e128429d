/*
 * Submits the DamId from DamIdManager to NmoDamApi at most once per 24 hours, using the last
 * submit time stored in IdRepository to decide whether to skip.
 */
package nl.telmelia.tag.sdk.internal.data

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.first
import nl.telmelia.tag.sdk.Logger
import nl.telmelia.tag.sdk.internal.data.network.NmoDamApi
import nl.telmelia.tag.sdk.internal.domain.id.DamIdManager
import nl.telmelia.tag.sdk.internal.domain.id.IdRepository
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class DamIdService(
    private val api: NmoDamApi,
    private val timeProvider: TimeProvider,
    private val damIdManager: DamIdManager,
    private val idRepository: IdRepository,
    private val logger: Logger
) {

    /**
     * Yields null when no submit time was stored, otherwise the time elapsed since it as a
     * Duration.
     */
    private suspend fun getTimeSinceLastSubmit() = idRepository.damIdSubmitTimeFlow()
        .first()?.let { timePassedSinceLastSubmit ->
            timeProvider.timePassedSince(timePassedSinceLastSubmit).milliseconds
        }

    suspend fun trySubmitDamId() {
        val timeSinceLastSubmit = getTimeSinceLastSubmit()
        // Null (never submitted) proceeds; 23 hours since the last submit returns early, 25 hours
        // proceeds.
        if (timeSinceLastSubmit != null && timeSinceLastSubmit < MIN_SUBMIT_DAM_ID_INTERVAL) {
            return
        }
        val nowInMillis = timeProvider.getCurrentTimeMillis()
        // Saved before the try, so a failed submission also blocks retries for the full interval.
        idRepository.saveDamIdSubmitTime(nowInMillis)
        try {
            val damId = damIdManager.getDamId()
            api.submitDamId(damId)
            logger.d("DamId has been submitted: $damId")
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers never see a failure.
            logger.e("Can't submit DamId", e)
        }
    }

    companion object {
        private val MIN_SUBMIT_DAM_ID_INTERVAL = 24.hours
    }
}
