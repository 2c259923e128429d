/*
 * Enumerates the states an app update can be in, from check through install.
 */
package nl.obleria.npo.domain.model

enum class UpdateState {
    NO_UPDATE,
    SHOW_UPDATE,
    SHOW_IMPORTANT_UPDATE,
    DOWNLOADED,
    DOWNLOADING,
    INSTALLED,
    USER_CANCELLED,
    ERROR
}
