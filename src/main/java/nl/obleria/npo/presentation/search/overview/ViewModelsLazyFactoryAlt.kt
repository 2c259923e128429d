/*
 * Picks the resolved owner's default view-model factory if it has one, and otherwise falls back to
 * the fragment's default factory.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelsLazyFactoryAlt(
    private val fragment: Fragment,
    private val lazy: Lazy<*>
) : () -> ViewModelProvider.Factory {
    /**
     * The safe cast yields null for owners without a default factory, which selects the fragment's
     * factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
