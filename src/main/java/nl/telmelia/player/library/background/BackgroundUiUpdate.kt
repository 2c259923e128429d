/*
 * Runs a two-step suspend block that fetches the UI repository from PlayerUIModule and calls its
 * getData with this block as continuation. The label field tracks the step: 0 on first entry, 1
 * when resumed after getData suspended. If an UninitializedPropertyAccessException is thrown at
 * either step, the block ends by logging a warning and returns the Log.w result instead of Unit.
 * Callers go through invoke, which builds a fresh instance with create before running step 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.telmelia.player.library.background

import android.util.Log

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

/**
 * Suspend block that updates the UI repository in the background and logs a warning
 * when the library was not initialized yet.
 */
internal class BackgroundUiUpdate(completion: Continuation<Any?>) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * 0 means not started and 1 means waiting on getData; any other value makes invokeSuspend
     * throw.
     */
    @JvmField
    var label: Int = 0
        
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BackgroundUiUpdate(completion as Continuation<Any?>)
    }
    
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as BackgroundUiUpdate).invokeSuspend(Result.success(Unit))
    }
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val uiRepository = PlayerUIModule.getUiRepository()
                    // Set before the call so that a resume after suspension enters step 1 and not
                    // step 0 again.
                    label = 1
                    // Calls the repository's suspend update with this continuation
                    if ((uiRepository::getData as Function1<Continuation<Any?>, Any?>).invoke(this) === suspended) {
                        return suspended
                    }
                } catch (e: UninitializedPropertyAccessException) {
                    return Log.w(
                        "NPOPlayerLibrary",
                        "The Player library is trying to update the UI in the background, but the NPOPlayerLibrary.initialize(..) wasn't called yet. Please call it in the Application.onCreate()."
                    )
                }
            }
            1 -> {
                try {
                    // Rethrows any failure getData reported on resume; only
                    // UninitializedPropertyAccessException is caught here.
                    result.getOrThrow()
                } catch (e: UninitializedPropertyAccessException) {
                    return Log.w(
                        "NPOPlayerLibrary",
                        "The Player library is trying to update the UI in the background, but the NPOPlayerLibrary.initialize(..) wasn't called yet. Please call it in the Application.onCreate()."
                    )
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached when getData returned without suspending, or resumed successfully.
        return Unit
    }
}
