/*
 * Supplies creation extras when the player view model is looked up, using the optional provider's
 * result when that provider is present.
 */
package nl.obleria.npo.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Prefers the given extras, else the activity's defaults.
class PlayerViewModelCreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = this.provider?.invoke()
        // A null provider falls back to the activity's defaults.
        return extras ?: this.activity.defaultViewModelCreationExtras
    }
}
