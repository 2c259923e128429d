/*
 * Pairs each now-playing value with the player item and program captured by PlayingInfoForItem and
 * PlayingInfoForProgram, giving one triple in item, now-playing, program order.
 */
package nl.obleria.npo.presentation

import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Program

internal class PlayingTripleMapper(private val item: PlayerItem?, private val program: Program?) : (NowPlayingItem?) -> Triple<PlayerItem?, NowPlayingItem?, Program?> {
    internal fun toPlayingTriple(nowPlayingItem: NowPlayingItem?) = Triple(
        item,
        nowPlayingItem,
        program
    )

    override fun invoke(nowPlayingItem: NowPlayingItem?) = toPlayingTriple(nowPlayingItem)
}
