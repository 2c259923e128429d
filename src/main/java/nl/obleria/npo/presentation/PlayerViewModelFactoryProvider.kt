/*
 * Hands out the activity's default view model factory, fetched from the activity on each invoke
 * instead of being stored.
 */
package nl.obleria.npo.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

// Supplies the activity's default view model factory.
class PlayerViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
