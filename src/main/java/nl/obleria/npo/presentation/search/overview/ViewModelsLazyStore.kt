/*
 * Resolves the lazy and returns its view-model store; a value that is not a ViewModelStoreOwner
 * throws ClassCastException.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsLazyStore(private val lazy: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (lazy.value as ViewModelStoreOwner).viewModelStore
}
