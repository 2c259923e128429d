/*
 * Exposes FragmentSearchBinding.bind as a one-argument function object, so code that needs a
 * (View) -> FragmentSearchBinding can bind a view to the search layout. The constructor arguments
 * describe the referenced static bind method.
 */
package nl.obleria.npo.presentation.search.overview

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.obleria.npo.presentation.databinding.FragmentSearchBinding

internal class ViewBindingFunction :
    FunctionReferenceImpl(
        1,
        FragmentSearchBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lnl/obleria/npo/presentation/databinding/FragmentSearchBinding;",
        0,
    ),
    (View) -> FragmentSearchBinding {
    fun bind(p0: View): FragmentSearchBinding = FragmentSearchBinding.bind(p0)

    override fun invoke(p1: View): FragmentSearchBinding = bind(p1)

    companion object {
        // A single shared instance serves every caller, since the object holds no per-use state.
        val instance = ViewBindingFunction()
    }
}
