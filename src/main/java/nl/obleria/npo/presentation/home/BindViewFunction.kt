/*
 * Exposes FragmentHomeBinding.bind as a function object that turns the home fragment's root view
 * into its binding.
 */
package nl.obleria.npo.presentation.home

import android.view.View
import nl.obleria.npo.presentation.databinding.FragmentHomeBinding

internal object BindViewFunction : (View) -> FragmentHomeBinding {
    override operator fun invoke(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }
}
