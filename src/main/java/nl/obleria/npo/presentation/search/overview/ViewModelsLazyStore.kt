package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import functions.VoidCallback

class ViewModelsLazyStore(private val lazy: Lazy<*>) : VoidCallback<ViewModelStore> {
    /**
     * The store is looked up again on every call, not cached here.
     */
    override fun invoke(): ViewModelStore = (lazy.value as ViewModelStoreOwner).viewModelStore
}
