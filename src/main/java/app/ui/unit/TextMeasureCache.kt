package app.ui.unit

import androidx.compose.ui.text.font.d_2
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import p1.s_2
import p1.t_2

class TextMeasureCache private constructor(
    val direction: LayoutDirection,
    val style: s_2,
    val density: b2.d_2,
    val fontFamilyResolver: d_2.b_2
) {
    private val mergedStyle = t_2.c(style, direction)
    // NaN until the line heights have been measured
    private var firstLineHeight = Float.NaN
    private var additionalLineHeight = Float.NaN

    companion object {
        private var instance: TextMeasureCache? = null

        fun obtain(
            cache: TextMeasureCache?,
            layoutDirection: LayoutDirection,
            style: s_2,
            density: b2.d_2,
            fontFamilyResolver: d_2.b_2
        ): TextMeasureCache {
            // The density is compared only by its density value, and the font family resolver by
            // identity.
            if (cache != null &&
                layoutDirection == cache.direction &&
                style == cache.style &&
                density.density == cache.density.density &&
                fontFamilyResolver === cache.fontFamilyResolver
            ) {
                return cache
            }
            // A single companion instance is shared by all callers and reused when its inputs
            // match.
            instance?.let {
                if (layoutDirection == it.direction &&
                    style == it.style &&
                    density.density == it.density.density &&
                    fontFamilyResolver === it.fontFamilyResolver
                ) {
                    return it
                }
            }
            // A newly built cache replaces the shared instance.
            return TextMeasureCache(
                layoutDirection,
                t_2.c(style, layoutDirection),
                density,
                fontFamilyResolver
            ).also { instance = it }
        }
    }

    fun constrainSizeToLines(constraints: Long, targetMaxLines: Int): Long {
        // NaN means the heights are not measured yet. They are measured once per instance and then
        // reused.
        var first = firstLineHeight
        var increment = additionalLineHeight
        // Begin caching line heights
        if (first.isNaN() || increment.isNaN()) {
            first = androidx.compose.ui.text.f_2.b(
                SampleText.singleLine(),
                mergedStyle,
                b2.c_2.b(0, 0, 0, 0, 15, null),
                density,
                fontFamilyResolver,
                null,
                null,
                1,
                false,
                96,
                null
            ).height
            // The extra height of each line after the first is the two-line height minus the
            // one-line height.
            increment = androidx.compose.ui.text.f_2.b(
                SampleText.twoLines(),
                mergedStyle,
                b2.c_2.b(0, 0, 0, 0, 15, null),
                density,
                fontFamilyResolver,
                null,
                null,
                2,
                false,
                96,
                null
            ).height - first
            firstLineHeight = first
            additionalLineHeight = increment
        }
        // End caching line heights
        val minHeight = if (targetMaxLines == 1) {
            // For a single line, the value is taken straight from the constraints, not from the
            // measured heights.
            b2.b_2.o(constraints)
        } else {
            // Example: first = 20, increment = 18 and three lines give 20 + 18 × 2 = 56. This is
            // clamped to at least 0 and at most maxHeight, so min never exceeds max.
            val calculatedMin = (first + increment * (targetMaxLines - 1)).roundToInt()
                .coerceAtLeast(0)
                .coerceAtMost(b2.b_2.m(constraints))
            calculatedMin
        }
        val maxHeight = b2.b_2.m(constraints)
        return b2.c_2.a(b2.b_2.p(constraints), b2.b_2.n(constraints), minHeight, maxHeight)
    }
}
