/*
 * Supplies view-model creation extras for a fragment, preferring the given producer and otherwise
 * using the hosting activity's defaults.
 */
package nl.obleria.npo.presentation.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    /**
     * The activity is reached only when the producer is null, and requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke() = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
