/*
 * First stage of a chained LiveData mapping: for a player item it follows the view model's current
 * program, then, through ProgramInfoMapper and PlayingInfoTriple, the now-playing item, and it
 * emits triples of item, now-playing and program.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Program

class PlayingInfoLiveDataMapper(private val fragment: PlayerControlSheetFragment) : (Any?) -> LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
    fun playingInfoLiveData(item: PlayerItem?) : LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        // switchMap drops the previous inner source whenever currentProgram emits, so the triples
        // always carry the latest program.
        return PlayerControlSheetFragment.getPlayerViewModelFor(fragment).currentProgram.switchMap(
            ProgramInfoMapper(fragment, item)
        )
    }

    override fun invoke(item: Any?) =
        playingInfoLiveData(item as PlayerItem?)
}
