/*
 * Groups ten text styles: four heading levels, then bold and regular body, copy and small
 * variants.
 */
package theme

import androidx.compose.ui.text.TextStyle

data class NpoRadioTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val bodyBold: TextStyle,
    val bodyRegular: TextStyle,
    val copyBold: TextStyle,
    val copyRegular: TextStyle,
    val smallBold: TextStyle,
    val smallRegular: TextStyle
)
