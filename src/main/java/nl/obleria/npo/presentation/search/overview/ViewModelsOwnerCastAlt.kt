package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.ViewModelStoreOwner
import functions.VoidCallback

class ViewModelsOwnerCastAlt(
    private val owner: VoidCallback<*>
) : VoidCallback<ViewModelStoreOwner> {

    /**
     * The cast runs on every call and throws ClassCastException for a non-owner.
     */
    override fun invoke(): ViewModelStoreOwner = owner.invoke() as ViewModelStoreOwner
}
