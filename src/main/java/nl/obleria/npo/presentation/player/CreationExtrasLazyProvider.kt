package nl.obleria.npo.presentation.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the creation extras for a view model: the producer's extras if it gives any,
 * else the owner's default extras, else empty extras.
 */
public class CreationExtrasLazyProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A missing producer, or one that returns null, falls through to the owner; non-null
        // producer extras always take precedence.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val storeOwner = owner.value
        val hasDefaultFactory = storeOwner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get empty extras, not the fragment's.
        return if (hasDefaultFactory != null) hasDefaultFactory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
