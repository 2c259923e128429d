/*
 * Lists two reasons a download cannot start: no connection or mobile data disabled.
 */
package nl.obleria.npo.domain.model

enum class StartDownloadError {
    NO_CONNECTION,
    MOBILE_DATA_DISABLED,
}
