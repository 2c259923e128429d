/*
 * Holds the label for the active sleep timer screen's button as a single composable lambda on an
 * object, shared by every use. The lambda shows a localized string, padded horizontally by the
 * shared button text dimension, in the design system's onPrimary color and bold body style.
 */
package nl.obleria.npo.presentation.sleeptimer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.resources.DimenResIds
import app.resources.StringIds
import designsystem.DesignSystem

internal object ComposableSingletonsSleepTimerActiveKt {
    // Content of the button on the active sleep timer screen
    @JvmField
    var buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.sleepTimerActiveButton),
            modifier = Modifier.padding(
                horizontal = dimensionResource(DimenResIds.buttonTextPadding),
            ),
            color = DesignSystem.colors.onPrimary,
            style = DesignSystem.typography.bodyBold,
        )
    }
}
