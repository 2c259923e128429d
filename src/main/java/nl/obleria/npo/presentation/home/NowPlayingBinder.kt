/*
 * Forwards each now-playing item it receives to the home fragment's bindNowPlaying.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.NowPlayingItem

internal class NowPlayingBinder(
    private val fragment: HomeFragment
) : Function1<NowPlayingItem, Unit> {
    override fun invoke(item: NowPlayingItem) {
        fragment.bindNowPlaying(item)
    }
}
