/*
 * A singleton of thin wrappers: each method forwards its message, format arguments or throwable to
 * the Timber call of the matching level. instance and logger both return the object itself.
 */
package logging

import timber.log.Timber

/**
 * The app's log, written through Timber: messages and exceptions at their level.
 */
object Logger2 {
    val instance: Logger2 get() = this
    val logger: Logger2 get() = this

    fun log(message: String) = Timber.d(message)
    /**
     * Timber applies the arguments to message as a format string.
     */
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun log(throwable: Throwable) = Timber.d(throwable)
    fun d(throwable: Throwable) = Timber.d(throwable)
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    fun error(message: String) = Timber.e(message)
    fun error(throwable: Throwable) = Timber.e(throwable)
    fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)
    fun logException(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
