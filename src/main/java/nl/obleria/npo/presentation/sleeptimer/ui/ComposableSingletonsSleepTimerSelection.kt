/*
 * Holds the label for the sleep timer selection screen's button as one shared composable lambda.
 * It matches the active screen's label in padding, onPrimary color and bold body style, and
 * differs only in the string resource it shows.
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

internal object ComposableSingletonsSleepTimerSelectionKt {
    // Content of the button on the sleep timer selection screen
    @JvmField
    var buttonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.sleepTimerSelectionButton),
            modifier = Modifier.padding(
                horizontal = dimensionResource(DimenResIds.buttonTextPadding),
            ),
            color = DesignSystem.colors.onPrimary,
            style = DesignSystem.typography.bodyBold,
        )
    }
}
