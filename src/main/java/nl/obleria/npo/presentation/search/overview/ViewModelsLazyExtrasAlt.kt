package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import functions.VoidCallback
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsLazyExtrasAlt(
    private val owner: VoidCallback<CreationExtras>?,
    private val lazy: Lazy<*>
) : VoidCallback<CreationExtras> {
    /**
     * Order: the owner callback's extras first, then the defaults if available, otherwise
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        owner?.invoke() ?: (
            lazy.value as? HasDefaultViewModelProviderFactory
        )?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
