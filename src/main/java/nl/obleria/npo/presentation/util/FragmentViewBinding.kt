package nl.obleria.npo.presentation.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound to the fragment's view on first use and released with the view.
 * [clearUiAction] runs when the view is destroyed, while the binding can still be read.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    bind: (View) -> T,
    clearUiAction: (() -> Unit)? = null,
): ReadOnlyProperty<Fragment, T> = FragmentViewBindingDelegate(this, bind, clearUiAction)

fun <T : ViewBinding> Fragment.fragmentViewBinding(
    bind: (View) -> T,
    clearUiAction: (() -> Unit)? = null,
): ReadOnlyProperty<Fragment, T> = viewBinding(bind, clearUiAction)

class FragmentViewBindingDelegate<T : ViewBinding>(
    fragment: Fragment,
    private val bind: (View) -> T,
    private val clearUiAction: (() -> Unit)?,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    clearUiAction?.invoke()
                    binding = null
                }
            })
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also { binding = it }
}
