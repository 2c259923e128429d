package nl.obleria.npo.presentation.player

import app.format.DateFormats
import java.time.ZonedDateTime
import logging.Logger2
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerState
import app.messages.model.toSourceConfig

/**
 * Starts playing a radio channel.
 *
 * If [prepareOnly] is set, only the player UI state is prepared and nothing is played.
 * Otherwise a player token is fetched for the channel and the live stream is started.
 *
 * @param model [PlayerViewModel] viewModel for starting the player.
 * @param slug the channel to start, or null for the default channel
 * @param prepareOnly if true, only prepare the UI state above the player, but don't start playing
 * @param autoPlay if true, immediately start playing
 * @param startPosition a potential starting position in seconds from the live edge (0 or less);
 * the live edge when null
 */
suspend fun playRadio(
    model: PlayerViewModel,
    slug: String?,
    prepareOnly: Boolean,
    autoPlay: Boolean,
    startPosition: Double?
) {
    val playSlug = slug ?: model.getBuildFlavorChannelSlug()
    // Unknown channels end here silently, before the player is paused or its state touched.
    val channel: Channel = model.getChannelBySlug(playSlug) ?: return
    // Current time in epoch seconds as a Double, e.g. 1700000000.0; used as the progress.
    val timeStamp = ZonedDateTime.now(DateFormats.zone).toEpochSecond().toDouble()

    // if the only reason we're here is to start player UI
    if (prepareOnly) {
        // Saved before the current item is replaced, so the previous live buttons are kept.
        model.previousItem.value = model.currentPlayerItemLive.value
        model.setCurrentItem(LiveRadio(slug = channel.slug, name = channel.name))
        model.updateCurrentChannel(channel)
        // Position and duration are both "now", so the UI starts at the live edge.
        model.updateProgress(timeStamp, timeStamp)
        model.updatePlayerState(PlayerState.INITIAL)

        // otherwise, actually start playback, if conditions are right
    } else {
        // Pause before loading so the old stream stops while the token is fetched.
        model.player?.pause()
        model.updatePlayerState(PlayerState.LOADING)

        val tokenData = model.getLiveAudioToken.fetchAccessToken(playSlug)
        Logger2.log(tokenData.data.toString())
        val playerToken = tokenData.data.playerToken

        // Without a token the player returns to READY and the current item and channel stay
        // unchanged.
        if (playerToken == null) {
            model.updatePlayerState(PlayerState.READY)
        } else {
            model.previousItem.value = model.currentPlayerItemLive.value
            val radio = LiveRadio(slug = channel.slug, name = channel.name)
            model.setCurrentItem(radio)
            model.updateCurrentChannel(channel)
            model.getNowPlayingItem()
            val sourceConfig = toSourceConfig(radio)
            // A null start position starts at the live edge.
            model.getStream(playerToken, sourceConfig, autoPlay, startPosition ?: 0.0)
        }
    }
}
