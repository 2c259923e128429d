/*
 * Level of the button chain that receives the sleep-timer flag and follows the current channel
 * with it.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemDownloadState

internal class FavoriteStateButtons(private val model: PlayerViewModel, private val favorites: Set<String>, private val item: PlayerItem?, private val speed: Float?, private val downloadState: PlayerItemDownloadState) : (Boolean) -> LiveData<List<PlayerButton?>> {
    /**
     * Each new sleep-timer value re-subscribes to the current-channel flow, and through it to the
     * theme channels, with the flag held fixed.
     */
    override fun invoke(sleepTimerActive: Boolean) = model.getObservableCurrentChannel().asLiveData().switchMap(ChannelButtons(model, favorites, item, sleepTimerActive, speed, downloadState))
}
