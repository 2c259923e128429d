/*
 * Middle stage of the playing-info chain: for one program it maps the view model's now-playing
 * stream into triples that keep the captured player item and that program.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import nl.obleria.npo.domain.model.NowPlayingItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Program

class ProgramInfoMapper(
    private val fragment: PlayerControlSheetFragment,
    private val item: PlayerItem?
) : (Any?) -> LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> {
    /**
     * map creates a new LiveData for each program, and the outer switchMap in
     * PlayingInfoLiveDataMapper stays subscribed only to the newest one.
     */
    fun programInfoLiveData(program: Program?): LiveData<Triple<PlayerItem?, NowPlayingItem?, Program?>> =
        PlayerControlSheetFragment.getPlayerViewModelFor(fragment).nowPlayingItem.map(
            PlayingInfoTriple(item, program)
        )

    override fun invoke(program: Any?) =
        programInfoLiveData(program as Program?)
}
