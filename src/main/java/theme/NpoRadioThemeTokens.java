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
        $composer.startReplaceableGroup(-1078203277);
        // The trace start and end share the isTraceInProgress() guard, so they stay paired only if
        // both calls agree.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1078203277, $changed, -1, "nl.obleria.npo.presentation.ui.theme.NpoRadioTheme.<get-colors> (Theme.kt:29)");
        }
        // The same key, -1078203277, goes to the group and to the trace start; changing one without
        // the other splits them.
        NpoRadioColorScheme colors = (NpoRadioColorScheme) $composer.consume(DefaultColorSchemeKt.getLocalNpoRadioColorScheme());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return colors;
    }

    /**
     * Mirrors getColors with its own key, 1101455070, and the typography local; the cast throws if
     * another type is stored.
     */
    public final NpoRadioTypography getTypography(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(1101455070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1101455070, $changed, -1, "nl.obleria.npo.presentation.ui.theme.NpoRadioTheme.<get-typography> (Theme.kt:33)");
        }
        NpoRadioTypography typography = (NpoRadioTypography) $composer.consume(DefaultTypographyKt.getLocalNpoRadioTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return typography;
    }
}
