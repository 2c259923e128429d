/*
 * Supplies view-model creation extras, using the given producer's result when present and
 * otherwise the host activity's defaults.
 */
package nl.obleria.npo.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider1(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer?.invoke()
        return if (producer != null) {
            producer
        } else {
            // requireActivity throws if the fragment is not attached yet.
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
