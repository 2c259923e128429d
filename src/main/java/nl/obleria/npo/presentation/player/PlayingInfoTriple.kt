/*
 * Last stage of the playing-info chain: it combines a fixed player item and program with each
 * now-playing value into a triple, with now-playing in the middle slot.
 */
package nl.obleria.npo.presentation.player

import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Program

class PlayingInfoTriple(private val item: PlayerItem?, private val program: Program?) : (Any?) -> Triple<PlayerItem?, NowPlayingItem?, Program?> {
    fun createTriple(nowPlaying: NowPlayingItem?): Triple<PlayerItem?, NowPlayingItem?, Program?> =
                        Triple(item, nowPlaying, program)
    /**
     * Null passes the nullable cast, but a non-null value of another type throws.
     */
    override fun invoke(nowPlaying: Any?) =
        createTriple(nowPlaying as NowPlayingItem?)
}
