@file:JvmName("TResultKt")

package nl.telmelia.player.library.domain.extensions

/**
 * Returns the value of a [TResult.Success], or null for any other result.
 */
inline fun <T> TResult<T>.valueOrNull(): T? = (this as? TResult.Success<T>)?.value

/**
 * Executes a suspending block and wraps its result in a [TResult.Success],
 * or any thrown error in a [TResult.Failure].
 */
suspend inline fun <T> TResult.Factory.safeRunAsync(block: suspend () -> T): TResult<T> = try {
    // Any Throwable thrown by the block, including a CancellationException, is returned as a
    // Failure instead of propagating.
    success(block())
} catch (throwable: Throwable) {
    failure(throwable)
}
