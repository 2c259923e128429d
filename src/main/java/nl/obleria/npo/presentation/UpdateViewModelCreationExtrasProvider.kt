/*
 * Supplies creation extras for the update view model, preferring what the optional provider
 * returns whenever a provider was given.
 */
package nl.obleria.npo.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Prefers the given extras, else the activity's defaults.
class UpdateViewModelCreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = this.provider?.invoke()
        // When no provider was given, the activity's default creation extras apply.
        return extras ?: this.activity.defaultViewModelCreationExtras
    }
}
