package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import theme.BaseColors
import theme.NpoRadioColorScheme
import theme.NpoRadioThemeTokens
import theme.NpoRadioTypography

/**
 * The colours and type that NpoRadioTheme provides, for Kotlin callers: NpoRadioThemeTokens is
 * their compiled form, whose getters take the composer.
 */
object DesignSystem {
    val colors: NpoRadioColorScheme
        @Composable
        get() = NpoRadioThemeTokens.INSTANCE.getColors(currentComposer, 0)

    val typography: NpoRadioTypography
        @Composable
        get() = NpoRadioThemeTokens.INSTANCE.getTypography(currentComposer, 0)
}

/** Text on the maintenance banner's background, in either scheme. */
val BannerTextColor = Color(BaseColors.getWhite().toULong())
