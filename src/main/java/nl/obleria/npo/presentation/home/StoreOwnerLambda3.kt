/*
 * Casts the producer's result to ViewModelStoreOwner; any other value, including null, throws.
 */
package nl.obleria.npo.presentation.home

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerLambda3(private val producer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
