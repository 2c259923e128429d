/*
 * Stateless singleton that binds an already inflated view to the player control sheet binding, for
 * use wherever a View-to-binding function is expected.
 */
package nl.obleria.npo.presentation.player

import android.view.View
import nl.obleria.npo.presentation.databinding.PlayerControlSheetFragmentBinding

internal object PlayerControlSheetBindingFunction : (View) -> PlayerControlSheetFragmentBinding {
    fun bindView(view: View): PlayerControlSheetFragmentBinding = PlayerControlSheetFragmentBinding.bind(view)

    override fun invoke(view: View) = bindView(view)
}
