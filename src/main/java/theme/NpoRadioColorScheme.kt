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
) {
    /**
     * For the Java schemes: a Color is a Long on the JVM, and the constructor and copy that take
     * it have names Java cannot call. Each slot is given as its Color's value, in slot order.
     */
    companion object {
        @JvmStatic
        fun of(vararg values: Long): NpoRadioColorScheme {
            val c = values.map { Color(it.toULong()) }
            return NpoRadioColorScheme(
                c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8],
                c[9], c[10], c[11], c[12], c[13], c[14], c[15], c[16],
            )
        }

        /** copy(): bit i of keep takes slot i from base instead of values[i]. */
        @JvmStatic
        fun copyOf(base: NpoRadioColorScheme, keep: Int, vararg values: Long): NpoRadioColorScheme {
            val old = with(base) {
                listOf(
                    primary, primaryVariant, onPrimary, secondary, secondaryVariant, onSecondary,
                    secondaryContainer, background, onBackground, surface, onSurface,
                    surfaceVariant, onSurfaceVariant, textPrimary, textSecondary, transparent,
                    maintenanceMessageBackground,
                )
            }
            return of(*LongArray(old.size) { if (keep shr it and 1 == 1) old[it].value.toLong() else values[it] })
        }

        /** Color.Unspecified's value. */
        @JvmStatic
        fun unspecified(): Long = Color.Unspecified.value.toLong()
    }
}
