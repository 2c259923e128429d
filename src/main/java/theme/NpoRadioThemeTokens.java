package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import nl.obleria.npo.presentation.ui.theme.DefaultColorSchemeKt;
import nl.obleria.npo.presentation.ui.theme.DefaultTypographyKt;

public final class NpoRadioThemeTokens {
    public static final NpoRadioThemeTokens INSTANCE = new NpoRadioThemeTokens();

    private NpoRadioThemeTokens() {
    }

    /**
     * Returns whatever scheme the nearest provider of LocalNpoRadioColorScheme supplies; the cast
     * throws if another type is stored.
     */
    public final NpoRadioColorScheme getColors(Composer $composer, int $changed) {
        $composer.e(-1078203277);
        // The trace start and S() share the I() guard, so they stay paired only if both calls of
        // I() agree.
        if (ComposerKt.I()) {
            ComposerKt.traceEventStart(-1078203277, $changed, -1, "nl.obleria.npo.presentation.ui.theme.NpoRadioTheme.<get-colors> (Theme.kt:29)");
        }
        // The same key, -1078203277, goes to e and to the trace start; changing one without the
        // other splits them.
        NpoRadioColorScheme colors = (NpoRadioColorScheme) $composer.F(DefaultColorSchemeKt.getLocalNpoRadioColorScheme());
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        $composer.J();
        return colors;
    }

    /**
     * Mirrors getColors with its own key, 1101455070, and the typography local; the cast throws if
     * another type is stored.
     */
    public final NpoRadioTypography getTypography(Composer $composer, int $changed) {
        $composer.e(1101455070);
        if (ComposerKt.I()) {
            ComposerKt.traceEventStart(1101455070, $changed, -1, "nl.obleria.npo.presentation.ui.theme.NpoRadioTheme.<get-typography> (Theme.kt:33)");
        }
        NpoRadioTypography typography = (NpoRadioTypography) $composer.F(DefaultTypographyKt.getLocalNpoRadioTypography());
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        $composer.J();
        return typography;
    }
}
