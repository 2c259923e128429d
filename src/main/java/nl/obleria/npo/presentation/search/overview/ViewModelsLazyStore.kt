package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.FragmentViewModelLazyKt
import androidx.lifecycle.ViewModelStore
import functions.VoidCallback

class ViewModelsLazyStore(private val lazy: Lazy<*>) : VoidCallback<ViewModelStore> {
    /**
     * The store is looked up again on every call, not cached here.
     */
    override fun invoke(): ViewModelStore = FragmentViewModelLazyKt.a(lazy).viewModelStore
}
