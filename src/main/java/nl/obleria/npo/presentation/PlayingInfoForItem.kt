package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Program

internal class PlayingInfoForItem(private val activity: MainActivity) :
    (PlayerItem?) -> LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
    internal fun playingInfoForItem(item: PlayerItem?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
        // switchMap drops the previous inner source on each new program, so the triple never
        // mixes an old program with a new item.
        return activity.playerViewModel.currentProgram.switchMap(PlayingInfoForProgram(activity, item))
    }

    override fun invoke(item: PlayerItem?) = playingInfoForItem(item)
}
