/*
 * Gives back the activity's view model store on each call, which ties the view models created
 * through it to that activity.
 */
package nl.obleria.npo.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

// Supplies the activity's view model store.
class PlayerViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
