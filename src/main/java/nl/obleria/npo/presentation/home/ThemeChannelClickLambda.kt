/*
 * Handles a theme channel tap by starting radio playback for the channel's slug, then tracking the
 * click.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.Channel

internal class ThemeChannelClickLambda(private val fragment: HomeFragment) : (Channel) -> Unit {
    override fun invoke(themeChannel: Channel) {
        fragment.playerViewModel.playRadio(themeChannel.slug)
        fragment.homeViewModel.trackChannelClicked(themeChannel)
    }
}
