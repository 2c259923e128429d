/*
 * Calls the owner producer and casts the result to ViewModelStoreOwner, throwing for null or any
 * other type.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerCast(
    private val owner: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = owner.invoke() as ViewModelStoreOwner
}
