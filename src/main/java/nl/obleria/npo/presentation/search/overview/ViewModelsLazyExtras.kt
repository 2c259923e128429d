package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import functions.VoidCallback
import viewmodel.CreationExtras

class ViewModelsLazyExtras(
    private val owner: VoidCallback<CreationExtras>?,
    private val lazy: Lazy<*>
) : VoidCallback<CreationExtras> {
    /**
     * Tries the owner callback's extras, then the defaults when available, and finally
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        owner?.invoke() ?: (
            FragmentViewModelLazyKt.a(lazy) as? HasDefaultViewModelProviderFactory
        )?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
