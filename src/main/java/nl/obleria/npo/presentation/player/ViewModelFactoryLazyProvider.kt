package nl.obleria.npo.presentation.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model factory: the owner's default factory if it has one,
 * else the fragment's default factory.
 */
public class ViewModelFactoryLazyProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    /**
     * No producer is consulted; the factory always comes from the owner or the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.value
        val hasDefaultFactory = storeOwner as? HasDefaultViewModelProviderFactory
        // Owners lacking a default factory fall back to the fragment's, so a factory is always
        // returned.
        return hasDefaultFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
