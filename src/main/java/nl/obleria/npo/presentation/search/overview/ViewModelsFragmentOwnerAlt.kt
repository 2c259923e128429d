package nl.obleria.npo.presentation.search.overview

import androidx.fragment.app.Fragment
import functions.VoidCallback

class ViewModelsFragmentOwnerAlt(private val fragment: Fragment) : VoidCallback<Fragment> {
    /**
     * Returns the same fragment on every call, making it the owner.
     */
    override fun invoke(): Fragment = fragment
}
