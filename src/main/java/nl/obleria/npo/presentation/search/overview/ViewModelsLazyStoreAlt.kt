/*
 * Returns the view-model store of the lazily resolved value, which must be a ViewModelStoreOwner.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsLazyStoreAlt(private val lazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (lazy.value as ViewModelStoreOwner).viewModelStore
}
