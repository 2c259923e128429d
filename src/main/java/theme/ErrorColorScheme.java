/*
 * Copy of TertiaryColorScheme's scheme with its own primary, secondary and tertiary colors placed
 * in several slots, returned by getScheme. Reading it first initializes TertiaryColorScheme and
 * BaseColors.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ErrorColorScheme {

    private static final long primary;
    private static final long secondary;
    private static final long tertiary;
    private static final NpoRadioColorScheme scheme;

    static {
        primary = ColorKt.Color(0xFF1952FFL);
        secondary = ColorKt.Color(0xFFD1DBDFL);
        tertiary = ColorKt.Color(0xFF021833L);
        // Unlike PrimaryColorScheme, this copy starts from the tertiary scheme, uses greyLight
        // where that one uses lightGrey, and puts tertiary in the slot after black where that one
        // passes 0L.
        scheme = NpoRadioColorScheme.copyOf(
                TertiaryColorScheme.getScheme(),
                100068,
                primary,
                secondary,
                0L,
                primary,
                primary,
                0L,
                0L,
                0L,
                BaseColors.getGreyLight(),
                0L,
                0L,
                secondary,
                BaseColors.getBlack(),
                tertiary,
                primary,
                0L,
                0L
        );
    }

    public static final NpoRadioColorScheme getScheme() {
        return scheme;
    }
}
