/*
 * Returns the same fragment it was built with on every call.
 */
package nl.obleria.npo.presentation.home

import androidx.fragment.app.Fragment

class FragmentLambda3(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
