/*
 * Returns the same fragment it was constructed with on every invocation.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment

class ViewModelsFragmentOwnerAlt(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
