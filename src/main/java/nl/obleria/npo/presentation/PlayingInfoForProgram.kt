package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Program

internal class PlayingInfoForProgram(private val activity: MainActivity, private val item: PlayerItem?) :
    (Program?) -> LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
    internal fun playingInfoForProgram(program: Program?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        // Builds a new mapped LiveData for each program, pairing the now-playing values with the item and
        // program captured here.
        return activity.playerViewModel.nowPlayingItem.map(PlayingTripleMapper(item, program))
    }

    override fun invoke(program: Program?) = playingInfoForProgram(program)
}
