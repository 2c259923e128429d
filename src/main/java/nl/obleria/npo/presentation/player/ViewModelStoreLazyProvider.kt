/*
 * Reads the view-model store from a lazily resolved owner, which is resolved on the first invoke
 * rather than at construction.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLazyProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
