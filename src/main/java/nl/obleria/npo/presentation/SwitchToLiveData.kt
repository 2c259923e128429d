package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

internal class SwitchToLiveData(
    private val activity: MainActivity,
) : (Int?) -> LiveData<Boolean> {
    /**
     * Each call wraps the given value, which may be null, in a new mapper over the activity's
     * navigation history.
     */
    fun switchToLiveData(integer: Int?): LiveData<Boolean> = activity.navigationHistory.switchMap(
        MiniPlayerControlsProvider(
            activity,
            integer
        )
    )

    override fun invoke(p1: Int?): LiveData<Boolean> {
        return switchToLiveData(p1)
    }
}
