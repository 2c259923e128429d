/*
 * Supplies a ViewModelStoreOwner from an untyped producer, and the cast throws if the produced
 * value is not an owner.
 */
package nl.obleria.npo.presentation.player

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val producer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = producer.invoke() as ViewModelStoreOwner
}
