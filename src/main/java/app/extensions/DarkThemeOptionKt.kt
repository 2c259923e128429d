/*
 * Maps each dark theme option to the string resource for its label, with one branch per option.
 */
package app.extensions

import androidx.annotation.StringRes

import app.resources.StringIds

import nl.obleria.npo.domain.model.DarkThemeOption

@StringRes
fun DarkThemeOption.getDarkThemeLabelRes() = when (this) {
    DarkThemeOption.AUTOMATIC -> StringIds.darkThemeAutomatic
    DarkThemeOption.ON -> StringIds.darkThemeOn
    DarkThemeOption.OFF -> StringIds.darkThemeOff
}
