/*
 * Declares the composition local that carries the theme's colour scheme to composables. Any read
 * outside a provider gets a scheme whose seventeen colours are all Color.Unspecified.
 */
package nl.obleria.npo.presentation.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme.NpoRadioColorScheme

val LocalNpoRadioColorScheme =
    staticCompositionLocalOf {
        // This default applies only when no NpoRadioTheme is above the reader. Being static, a
        // newly provided scheme recomposes the whole provided subtree, which suits a value that
        // changes only with the dark/light choice.
        NpoRadioColorScheme(
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
        )
    }
