/*
 * Derives height constraints that reserve room for a given number of text lines in Compose layout.
 * obtain returns the caller's cache if its direction, style, density value and font resolver
 * match, then tries one shared companion instance, and otherwise creates a new instance that
 * replaces the shared one. constrainSizeToLines lays out sample one-line and two-line paragraphs
 * once per instance and keeps the first-line height and per-line increment for later calls.
 */
package app.ui.unit

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class TextMeasureCache private constructor(
    val direction: LayoutDirection,
    val style: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver
) {
    /**
     * Style with defaults resolved for the direction; both sample paragraphs are laid out with it.
     */
    private val mergedStyle = resolveDefaults(style, direction)
    // NaN until the line heights have been measured
    private var firstLineHeight = Float.NaN
    /**
     * Extra height added by each line after the first, taken as the two-line sample height minus
     * the one-line height.
     */
    private var additionalLineHeight = Float.NaN

    companion object {
        /**
         * Holds only the most recently created cache, shared by every caller of obtain.
         */
        private var instance: TextMeasureCache? = null

        fun obtain(
            cache: TextMeasureCache?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): TextMeasureCache {
            // Only density.density is compared, not fontScale, and the resolver must be the same
            // object, so an equal but distinct resolver never matches.
            if (cache != null &&
                layoutDirection == cache.direction &&
                style == cache.style &&
                density.density == cache.density.density &&
                fontFamilyResolver === cache.fontFamilyResolver
            ) {
                return cache
            }
            instance?.let {
                if (layoutDirection == it.direction &&
                    style == it.style &&
                    density.density == it.density.density &&
                    fontFamilyResolver === it.fontFamilyResolver
                ) {
                    return it
                }
            }
            // A new instance starts with NaN heights, so its first constrainSizeToLines call
            // measures again.
            return TextMeasureCache(
                layoutDirection,
                resolveDefaults(style, layoutDirection),
                density,
                fontFamilyResolver
            ).also { instance = it }
        }
    }

    fun constrainSizeToLines(constraints: Constraints, targetMaxLines: Int): Constraints {
        var first = firstLineHeight
        var increment = additionalLineHeight
        // Begin caching line heights
        if (first.isNaN() || increment.isNaN()) {
            // Empty Constraints() leave the width unbounded, so the sample text is not wrapped by
            // width.
            first = Paragraph(
                text = SampleText.singleLine(),
                style = mergedStyle,
                constraints = Constraints(),
                density = density,
                fontFamilyResolver = fontFamilyResolver,
                maxLines = 1,
                ellipsis = false
            ).height
            // Example: a one-line height of 20 and a two-line height of 44 give an increment of
            // 24.
            increment = Paragraph(
                text = SampleText.twoLines(),
                style = mergedStyle,
                constraints = Constraints(),
                density = density,
                fontFamilyResolver = fontFamilyResolver,
                maxLines = 2,
                ellipsis = false
            ).height - first
            firstLineHeight = first
            additionalLineHeight = increment
        }
        // End caching line heights
        val minHeight = if (targetMaxLines == 1) {
            // For a single line the caller's minimum height is kept unchanged.
            constraints.minHeight
        } else {
            // Example: first 20, increment 24, three lines gives 20 + 48 = 68; the result is
            // clamped to 0..maxHeight, so zero or negative line counts give at least 0.
            val calculatedMin = (first + increment * (targetMaxLines - 1)).roundToInt()
                .coerceAtLeast(0)
                .coerceAtMost(constraints.maxHeight)
            calculatedMin
        }
        val maxHeight = constraints.maxHeight
        // Width bounds and maxHeight pass through unchanged; only minHeight is replaced.
        return Constraints(constraints.minWidth, constraints.maxWidth, minHeight, maxHeight)
    }
}
