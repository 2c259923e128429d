/*
 * Chooses the CreationExtras used to build a ViewModel: the producer's result first, then the
 * owner's default extras, otherwise an empty set.
 */
package nl.obleria.npo.presentation.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda2(
    private val producer: (() -> Any?)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is only resolved when the producer is absent or returns null; a non-null
        // result of another type fails the cast.
        return producer?.invoke() as CreationExtras?
            ?: (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
