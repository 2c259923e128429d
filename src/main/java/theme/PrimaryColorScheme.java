/*
 * Copy of SecondaryColorScheme's scheme with its own primary and secondary colors, returned by
 * getScheme. Reading it first runs SecondaryColorScheme's and BaseColors' static initialization.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class PrimaryColorScheme {

    private static final long primaryColor;
    private static final long secondaryColor;
    private static final NpoRadioColorScheme scheme;

    static {
        primaryColor = ColorKt.Color(0xFF6B90FFL);
        secondaryColor = ColorKt.Color(0xFF00208AL);
        // Both colors are assigned above before copyOf reads them; the slot after black gets 0L
        // here, where ErrorColorScheme passes its own tertiary.
        scheme = NpoRadioColorScheme.copyOf(
                SecondaryColorScheme.getScheme(),
                108260,
                primaryColor,
                secondaryColor,
                0L,
                primaryColor,
                primaryColor,
                0L,
                0L,
                0L,
                BaseColors.getLightGrey(),
                0L,
                0L,
                secondaryColor,
                BaseColors.getBlack(),
                0L,
                primaryColor,
                0L,
                0L
        );
    }

    public static final NpoRadioColorScheme getScheme() {
        return scheme;
    }
}
