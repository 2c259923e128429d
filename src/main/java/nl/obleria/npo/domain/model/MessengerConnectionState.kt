/*
 * Connection states held as singletons, except Error, which carries an Exception and so is a data
 * class.
 */
package nl.obleria.npo.domain.model

sealed class MessengerConnectionState {
    object Connected : MessengerConnectionState()
    object Connecting : MessengerConnectionState()
    object Disconnected : MessengerConnectionState()
    data class Error(val e: Exception) : MessengerConnectionState()
}
