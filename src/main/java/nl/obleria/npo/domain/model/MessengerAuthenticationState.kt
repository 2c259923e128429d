/*
 * A closed set of singleton authentication states, so a when over them can be exhaustive and
 * equality means identity.
 */
package nl.obleria.npo.domain.model

sealed class MessengerAuthenticationState {
    object Authenticated : MessengerAuthenticationState()
    object Authenticating : MessengerAuthenticationState()
    object Error : MessengerAuthenticationState()
    object Registered : MessengerAuthenticationState()
    object Unauthenticated : MessengerAuthenticationState()
    object Unregistered : MessengerAuthenticationState()
}
