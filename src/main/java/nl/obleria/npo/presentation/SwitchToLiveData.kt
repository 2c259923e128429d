package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import kotlin.jvm.internal.Lambda

internal class SwitchToLiveData(
    private val activity: MainActivity,
) : Lambda<LiveData<*>>(1), (Int?) -> LiveData<*> {
    /**
     * Each call wraps the given value, which may be null, in a new mapper over the activity's
     * navigation history.
     */
    fun switchToLiveData(integer: Int?): LiveData<*> = activity.getNavigationHistory().switchMap(
        MiniPlayerLiveDataMapper(
            activity,
            integer
        )
    )

    override fun invoke(p1: Int?): LiveData<*> {
        return switchToLiveData(p1)
    }
}
