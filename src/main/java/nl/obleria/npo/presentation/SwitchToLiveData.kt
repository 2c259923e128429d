/*
 * Maps a state value to a Boolean LiveData that follows the activity's navigation history. Each
 * history value goes through a MiniPlayerControlsProvider built from the activity and this state.
 */
package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

internal class SwitchToLiveData(
    private val activity: MainActivity,
) : (Int?) -> LiveData<Boolean> {
    fun switchToLiveData(state: Int?): LiveData<Boolean> = activity.navigationHistory.switchMap(
        MiniPlayerControlsProvider(
            activity,
            state
        )
    )

    override fun invoke(state: Int?): LiveData<Boolean> {
        return switchToLiveData(state)
    }
}
