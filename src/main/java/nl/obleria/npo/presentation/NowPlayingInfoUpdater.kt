/*
 * Reacts to each channel by calling g0 on the activity's player view model; the channel itself is
 * not read.
 */
package nl.obleria.npo.presentation

import nl.obleria.npo.domain.model.Channel

internal class NowPlayingInfoUpdater(private val activity: MainActivity) : suspend (Channel) -> Unit {
    suspend fun onChannel(channel: Channel) {
        MainActivity.getPlayerViewModelFor(activity).g0()
    }

    override suspend fun invoke(p1: Channel) {
        onChannel(p1)
    }
}
