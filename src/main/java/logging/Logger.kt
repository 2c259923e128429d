package logging

import timber.log.Timber

/**
 * The app's log, written through Timber: messages and exceptions at their level. [tag] sets the tag
 * of the next call, as Timber's own tag does.
 */
object Logger {
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun log(message: String) = Timber.d(message)
    fun d(throwable: Throwable) = Timber.d(throwable)
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    @JvmStatic
    fun warning(message: String) = Timber.w(message)
    fun e(message: String) = Timber.e(message)
    fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)
    fun error(message: String) = Timber.e(message)
    fun error(message: String, throwable: Throwable) = Timber.e(throwable, message)
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
    fun logError(throwable: Throwable) = Timber.e(throwable)
    fun logError(throwable: Throwable, message: String) = Timber.e(throwable, message)
    fun logUnknown(name: String) = Timber.w("Unknown: %s", name)
    fun recordException(message: String) = Timber.e(IllegalStateException(message))
}
