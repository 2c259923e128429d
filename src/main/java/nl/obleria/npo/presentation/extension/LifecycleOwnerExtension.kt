/*
 * Runs a block on the main thread after a delay, in the owner's lifecycle scope. The returned Job
 * can cancel it.
 */
package nl.obleria.npo.presentation.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleOwner.delayOnMainThread(delayMillis: Long, codeToRun: () -> Unit): Job {
    // With Main.immediate, the coroutine starts without a dispatch when it is already on the main
    // thread.
    return lifecycleScope.launch(Dispatchers.Main.immediate) {
        delay(delayMillis)
        codeToRun.invoke()
    }
}
