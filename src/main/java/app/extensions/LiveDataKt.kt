/*
 * LiveData observation helpers. observeOnce forwards the first delivered value and then
 * unregisters itself. observeValue forwards every value to a lambda.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>,
) {
    observe(
        lifecycleOwner,
        object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                // This removes the wrapper, which is what was registered, so the caller's observer
                // receives exactly one value. If the owner is destroyed first, it receives none.
                removeObserver(this)
            }
        },
    )
}

/**
 * Observes every value, null included, while [lifecycleOwner] is at least started.
 */
fun <T> LiveData<T>.observeValue(
    lifecycleOwner: LifecycleOwner,
    onValue: (T) -> Unit,
) {
    observe(lifecycleOwner) { value -> onValue(value) }
}
