/*
 * Starts a channel's live video stream: pauses the player, fetches a refresh token and, if it
 * holds a player token, sets the channel and video item before requesting the stream.
 */
package nl.obleria.npo.presentation.player

import logging.Logger2
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.LiveRadioType
import nl.obleria.npo.domain.model.PlayerState
import app.messages.model.toSourceConfig

suspend fun playVisualRadio(
    model: PlayerViewModel,
    slug: String?,
    autoPlay: Boolean
) {
    val playSlug = slug ?: model.getBuildFlavorChannelSlug()
    // An unknown slug returns silently, before the player is paused or its state changed.
    val channel: Channel = model.getChannelBySlug(playSlug) ?: return

    model.player?.pause()
    model.updatePlayerState(PlayerState.LOADING)

    val tokenData = model.getLiveVideoToken.fetchRefreshToken(playSlug)
    Logger2.log(tokenData.data.toString())
    val playerToken = tokenData.data.playerToken

    if (playerToken == null) {
        // Without a token the state falls back to READY, and the current item stays unchanged.
        model.updatePlayerState(PlayerState.READY)
    } else {
        model.updateCurrentChannel(channel)
        model.getNowPlayingItem()
        val livePlayable = LiveRadio(LiveRadioType.VIDEO, slug = channel.slug, name = channel.name)
        model.setCurrentItem(livePlayable)
        val sourceConfig = toSourceConfig(livePlayable)
        model.getStream(playerToken, sourceConfig, autoPlay)
    }
}
