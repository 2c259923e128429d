/*
 * Two-valued network status, connected or disconnected, with no unknown or pending value.
 */
package nl.obleria.npo.domain.model

enum class ConnectivityState {
    CONNECTED,
    DISCONNECTED
}
