/*
 * Returns the host activity's default view-model factory each time it is invoked; requireActivity
 * throws if the fragment is not attached.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
