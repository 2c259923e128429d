/*
 * Returns the host activity's view-model store, so models kept there outlive this fragment and are
 * shared with the activity.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
