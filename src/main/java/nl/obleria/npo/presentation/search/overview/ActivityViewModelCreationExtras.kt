package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment
import functions.VoidCallback
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtras(
    private val owner: VoidCallback<CreationExtras>?,
    private val fragment: Fragment
) : VoidCallback<CreationExtras> {
    override fun invoke(): CreationExtras = owner?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
