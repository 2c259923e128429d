/*
 * Wraps content in the app theme. It provides the colour scheme chosen by darkTheme and the fixed
 * typography through their composition locals. It then runs MaterialTheme inside that provider.
 */
package nl.obleria.npo.presentation.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.ErrorColorScheme
import theme.PrimaryColorScheme

@Composable
fun NpoRadioTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Dark picks PrimaryColorScheme and light picks ErrorColorScheme. The typography keeps
    // ErrorColorScheme's textPrimary either way.
    val colorScheme =
        if (darkTheme) {
            PrimaryColorScheme.getScheme()
        } else {
            ErrorColorScheme.getScheme()
        }

    CompositionLocalProvider(
        LocalNpoRadioColorScheme provides colorScheme,
        LocalNpoRadioTypography provides DefaultNpoRadioTypography,
    ) {
        // MaterialTheme gets back its own current colorScheme. Material components therefore keep
        // whatever an outer MaterialTheme or the Material default supplies, and only the app's
        // locals follow darkTheme.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme,
            content = content,
        )
    }
}
