/*
 * Yields the hosting activity's default view-model factory on each call, and requireActivity
 * throws if the fragment is not attached.
 */
package nl.obleria.npo.presentation.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
