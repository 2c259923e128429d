/*
 * Draws player progress on the article card's bar, using program times for live streams and
 * duration for on-demand, then refreshes the play button.
 */
package nl.obleria.npo.presentation

import app.ui.binding.ArticleCardBinding
import java.time.ZonedDateTime
import nl.obleria.npo.domain.model.LivePlayerProgress
import nl.obleria.npo.domain.model.OnDemandPlayerProgress
import nl.obleria.npo.domain.model.PlayerProgress

internal class ProgressUpdater(private val binding: ArticleCardBinding, private val activity: MainActivity) : (PlayerProgress?) -> Unit {
    private fun updateProgressBar(playerProgress: PlayerProgress?) {
        // Null progress leaves the bar and play button untouched.
        playerProgress ?: return

        if (playerProgress is LivePlayerProgress) {
            // Live progress is shown relative to the program start; the secondary bar marks the current time
            val start = playerProgress.programStart?.toEpochSecond() ?: 0L
            val end = playerProgress.programEnd?.toEpochSecond() ?: 0L
            val current = playerProgress.progressInSec
            // Clamping to the start keeps the secondary bar at zero before the program begins.
            val currentDate = ZonedDateTime.now().toEpochSecond().coerceAtLeast(start)
            val dateStart = start.toInt()
            val dateEnd = end.toInt()
            binding.progressBar.max = dateEnd - dateStart
            binding.progressBar.progress = current.toInt() - dateStart
            // Example: start 1000, end 4600, progressInSec 2800 and now 3000 give max 3600,
            // progress 1800 and secondary 2000; a now past the end is capped at 3600.
            binding.progressBar.secondaryProgress = (currentDate - dateStart).coerceAtMost(binding.progressBar.max.toLong()).toInt()
        } else if (playerProgress is OnDemandPlayerProgress) {
            binding.progressBar.max = playerProgress.durationInSec.toInt()
            binding.progressBar.progress = playerProgress.progressInSec.toInt()
            binding.progressBar.secondaryProgress = 0
        }
        // Runs for any non-null progress, including types neither branch handles.
        activity.updatePlayButton()
    }

    override fun invoke(playerProgress: PlayerProgress?) {
        updateProgressBar(playerProgress)
    }
}
