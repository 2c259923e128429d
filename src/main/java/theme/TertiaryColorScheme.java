/*
 * Full scheme built from scratch with NpoRadioColorScheme.of, sharing SecondaryColorScheme's
 * background value but with its own surface, and returned by getScheme; ErrorColorScheme copies
 * from it.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class TertiaryColorScheme {

    private static final long background;
    private static final long surface;
    private static final NpoRadioColorScheme scheme;

    static {
        background = ColorKt.Color(0xFF384C7DL);
        surface = ColorKt.Color(0xFFBF3C2BL);
        // The first nine arguments and the unspecified sixteenth match SecondaryColorScheme's; the
        // tenth to fifteenth here are blueSurface, greyLight, grey, greyLight, black and black,
        // and the last is this class's surface.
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
                BaseColors.getBlueSurface(),
                BaseColors.getGreyLight(),
                BaseColors.getGrey(),
                BaseColors.getGreyLight(),
                BaseColors.getBlack(),
                BaseColors.getBlack(),
                NpoRadioColorScheme.unspecified(),
                surface
        );
    }

    public static final NpoRadioColorScheme getScheme() {
        return scheme;
    }
}
