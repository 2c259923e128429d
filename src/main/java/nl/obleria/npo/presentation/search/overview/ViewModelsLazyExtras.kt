/*
 * Yields creation extras from the given producer if one was passed. Otherwise it uses the lazily
 * resolved owner's defaults when that owner has a default factory, or else empty extras.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsLazyExtras(
    private val owner: (() -> CreationExtras)?,
    private val lazy: Lazy<*>
) : () -> CreationExtras {
    /**
     * Reading lazy.value runs the lazy initializer on first access.
     */
    override fun invoke(): CreationExtras =
        owner?.invoke() ?: (
            lazy.value as? HasDefaultViewModelProviderFactory
        )?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
