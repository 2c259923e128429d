package app.socket

import timber.log.Timber

/**
 * Writes the messenger socket's traffic to the app's log.
 */
class SocketLogger {
    fun log(message: String) {
        Timber.tag("MessengerSocket").d(message)
    }
}
