@file:JvmName("TResultKt")

package nl.telmelia.player.library.domain.extensions

/**
 * Returns the value of a [TResult.Success], or null for any other result.
 */
inline fun TResult.valueOrNull() = (this as? TResult.Success)?.value

/**
 * Executes a suspending block and wraps its result in a [TResult.Success],
 * or any thrown error in a [TResult.Failure].
 */
suspend inline fun TResult.Factory.safeRunAsync(block: suspend () -> Any?) = try {
    // Any Throwable thrown by the block, including a CancellationException, is returned as a
    // Failure instead of propagating.
    success(block())
} catch (throwable: Throwable) {
    failure(throwable)
}
