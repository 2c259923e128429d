package nl.obleria.npo.presentation.player

import logging.Logger2
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.LiveRadioType
import nl.obleria.npo.domain.model.PlayerState
import sourceconfig.toSourceConfig

suspend fun playVisualRadio(
    model: PlayerViewModel,
    slug: String?,
    autoPlay: Boolean
) {
    val playSlug = slug ?: model.buildFlavorChannelSlugUseCase.execute()
    // Returns before pausing, so an unknown channel leaves current playback running.
    val channel: Channel = model.channelBySlugUseCase.execute(playSlug) ?: return

    model.player?.pause()
    model.setPlayerState(PlayerState.LOADING)

    // Visual radio uses the video token use case, unlike playRadio's audio access token.
    val tokenData = model.liveVideoTokenUseCase.fetchRefreshToken(playSlug)
    Logger2.log(tokenData.data.toString())
    val playerToken = tokenData.data.playerToken

    // No token: the player is set READY and nothing else changes.
    if (playerToken == null) {
        model.setPlayerState(PlayerState.READY)
    } else {
        model.updateCurrentChannelUseCase.execute(channel)
        model.loadNowPlayingItem()
        val livePlayable = LiveRadio(LiveRadioType.VIDEO, slug = channel.slug, title = channel.name)
        model.setCurrentItemOf(livePlayable)
        val sourceConfig = livePlayable.toSourceConfig()
        // No start position is passed here.
        model.startStream(playerToken, sourceConfig, autoPlay)
    }
}
