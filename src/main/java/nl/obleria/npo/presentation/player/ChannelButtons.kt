/*
 * Last level of the player button chain: for each current-channel value it maps the theme-channel
 * flow into a button list, using the favorites, item, sleep-timer flag, speed and download state
 * captured by the levels above.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemDownloadState

// Rebuilds the buttons whenever the theme channels change.
internal class ChannelButtons(private val model: PlayerViewModel, private val favorites: Set<String>, private val item: PlayerItem?, private val sleepTimerActive: Boolean, private val speed: Float?, private val downloadState: PlayerItemDownloadState) : (Channel?) -> LiveData<List<PlayerButton?>> {
    /**
     * This uses map rather than switchMap, so each theme-channel emission reruns the builder
     * directly.
     */
    override fun invoke(channel: Channel?) = model.getObservableThemeChannels().asLiveData().map(PlayerButtonsBuilder(favorites, item, model, sleepTimerActive, speed, downloadState))
}
