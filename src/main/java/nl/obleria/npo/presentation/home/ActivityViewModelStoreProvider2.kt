/*
 * Returns the host activity's view-model store, so fragments share its view models; throws when
 * detached.
 */
package nl.obleria.npo.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
