/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment

class ViewModelsFragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
