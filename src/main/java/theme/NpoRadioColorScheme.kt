package theme

import androidx.compose.ui.graphics.Color

/**
 * Every colour slot must be given, as none has a default.
 */
data class NpoRadioColorScheme(
    val primary: Color,
    val primaryVariant: Color,
    val onPrimary: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val transparent: Color,
    val maintenanceMessageBackground: Color,
)
