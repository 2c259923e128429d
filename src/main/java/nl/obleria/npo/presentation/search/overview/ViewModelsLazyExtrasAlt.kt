/*
 * Uses the given producer's extras if one was passed. Otherwise it falls back to the resolved
 * owner's default extras, and finally to CreationExtras.Empty.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsLazyExtrasAlt(
    private val owner: (() -> CreationExtras)?,
    private val lazy: Lazy<*>
) : () -> CreationExtras {
    /**
     * Reading lazy.value runs the lazy initializer if it has not run yet.
     */
    override fun invoke(): CreationExtras =
        owner?.invoke() ?: (
            lazy.value as? HasDefaultViewModelProviderFactory
        )?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
