/*
 * Builds the app's text styles and the composition local that carries them. Two font resources,
 * one regular and one bold, form a single family. Ten styles combine that family with a size, a
 * weight and a colour. NpoRadioTheme provides the result through LocalNpoRadioTypography, and
 * composables read their styles from that local. A style read outside NpoRadioTheme gets
 * TextStyle.Default instead of the app's fonts. h4 and bodyBold hold identical values (16 sp,
 * bold), but they are separate objects, so editing one leaves the other as it is.
 */
package nl.obleria.npo.presentation.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.MiscResIds
import theme.ErrorColorScheme
import theme.NpoRadioTypography

/**
 * Each style names only a weight, and the family supplies the file registered for that weight:
 * Normal maps to fontRegular and Bold to fontBold. If a style asks for any other weight, Compose
 * falls back to the closest of these two files, because no other files are registered.
 */
private val NpoRadioFontFamily =
    FontFamily(
        Font(
            MiscResIds.fontRegular,
            FontWeight.Normal,
        ),
        Font(
            MiscResIds.fontBold,
            FontWeight.Bold,
        ),
    )

/**
 * Every style takes its colour from ErrorColorScheme's textPrimary. That value is read once,
 * when this property is initialised, so it does not follow the dark/light choice in NpoRadioTheme.
 * Sizes run 24, 20, 18, 16, 14, 12 sp, with bold and normal variants sharing a size.
 */
internal val DefaultNpoRadioTypography =
    NpoRadioTypography(
        h1 =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NpoRadioFontFamily,
            ),
        h2 =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NpoRadioFontFamily,
            ),
        h3 =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NpoRadioFontFamily,
            ),
        h4 =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NpoRadioFontFamily,
            ),
        bodyBold =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NpoRadioFontFamily,
            ),
        bodyRegular =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = NpoRadioFontFamily,
            ),
        copyBold =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NpoRadioFontFamily,
            ),
        copyRegular =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = NpoRadioFontFamily,
            ),
        smallBold =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NpoRadioFontFamily,
            ),
        smallRegular =
            TextStyle(
                color = ErrorColorScheme.getScheme().textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = NpoRadioFontFamily,
            ),
    )

/**
 * NpoRadioTheme replaces this local with DefaultNpoRadioTypography. The factory below runs only
 * when something reads the local with no provider above it.
 */
internal val LocalNpoRadioTypography =
    staticCompositionLocalOf {
        // Ten TextStyle.Default values, in positional order, one for each style from h1 to
        // smallRegular. A fallback read therefore gives platform-default text with no app font,
        // size or colour.
        NpoRadioTypography(
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
        )
    }
