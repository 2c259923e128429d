/*
 * Chooses a view-model factory: the lazily resolved owner's default factory when it provides one,
 * otherwise the fragment's own default factory.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelsLazyFactory(
    private val fragment: Fragment,
    private val lazy: Lazy<*>
) : () -> ViewModelProvider.Factory {
    /**
     * Accessing lazy.value runs its initializer on first use.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
