/*
 * Invokes the owner producer on each call and requires its result to be a non-null
 * ViewModelStoreOwner.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerCastAlt(
    private val owner: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = owner.invoke() as ViewModelStoreOwner
}
