/*
 * Returns the activity's view model store on each call, so view models obtained through it share
 * the activity's scope.
 */
package nl.obleria.npo.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

// Supplies the activity's view model store.
class MainViewModelStoreProvider(
    private val activity: ComponentActivity,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
