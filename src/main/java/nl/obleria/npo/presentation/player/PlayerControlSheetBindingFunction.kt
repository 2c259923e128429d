package nl.obleria.npo.presentation.player

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.obleria.npo.presentation.databinding.PlayerControlSheetFragmentBinding

/**
 * Usable wherever a (View) -> PlayerControlSheetFragmentBinding is expected; each call binds the
 * given view afresh.
 */
internal object PlayerControlSheetBindingFunction : FunctionReferenceImpl(
    1,
    PlayerControlSheetFragmentBinding::class.java,

    "bind",
    "bind(Landroid/view/View;)Lnl/obleria/npo/presentation/databinding/PlayerControlSheetFragmentBinding;",
    0
), (View) -> PlayerControlSheetFragmentBinding {
    fun bindView(p0: View): PlayerControlSheetFragmentBinding = PlayerControlSheetFragmentBinding.bind(p0)

    override fun invoke(p1: View) = bindView(p1)
}
