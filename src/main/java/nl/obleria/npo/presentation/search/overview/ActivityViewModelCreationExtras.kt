/*
 * Supplies creation extras on demand: the given producer's extras if one was passed, otherwise the
 * host activity's default extras.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtras(
    private val owner: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = owner?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
