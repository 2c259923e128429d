package nl.obleria.npo.presentation.player

import app.resources.FeatureFlags

/**
 * Visual radio is shown only when none of these flags is set.
 */
object ShowVisualRadioFlags : () -> Boolean {
    /**
     * True only when all three flags are false.
     */
    override fun invoke() = listOf(
        FeatureFlags.isVisualRadioHidden,
        FeatureFlags.isVisualRadioDisabled,
        FeatureFlags.isVisualRadioBlocked
    ).none { it }
}
