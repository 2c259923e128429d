/*
 * Full scheme built from scratch with NpoRadioColorScheme.of, mixing its own background and
 * surface with BaseColors, and returned by getScheme; PrimaryColorScheme copies from it.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class SecondaryColorScheme {

    private static final long background;
    private static final long surface;
    private static final NpoRadioColorScheme scheme;

    static {
        background = ColorKt.Color(0xFF384C7DL);
        surface = ColorKt.Color(0xFF6D090CL);
        // Of the seventeen arguments, the first nine and the unspecified sixteenth match
        // TertiaryColorScheme's; the tenth to fifteenth here are greyLight, white, background and
        // white three times, and the last is this surface.
        scheme = NpoRadioColorScheme.of(
                background,
                background,
                BaseColors.getWhite(),
                background,
                background,
                BaseColors.getWhite(),
                BaseColors.getWhite(),
                BaseColors.getWhite(),
                BaseColors.getBlack(),
                BaseColors.getGreyLight(),
                BaseColors.getWhite(),
                background,
                BaseColors.getWhite(),
                BaseColors.getWhite(),
                BaseColors.getWhite(),
                NpoRadioColorScheme.unspecified(),
                surface
        );
    }

    public static final NpoRadioColorScheme getScheme() {
        return scheme;
    }
}
