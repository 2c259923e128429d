/*
 * Dark theme setting with three choices: AUTOMATIC, forced ON, or forced OFF.
 */
package nl.obleria.npo.domain.model

enum class DarkThemeOption {
    AUTOMATIC,
    ON,
    OFF
}
