/*
 * Shows the running sleep timer as a scrollable screen with a countdown indicator above a stop
 * button. The internal overload collects four LiveData values from the SleepTimerViewModel as
 * Compose state and passes them to the public overload. The public overload takes plain values, so
 * it can also be used without a view model. Each new emission recomposes the indicator, and a
 * press on the button is handed to the caller's onClick.
 */
package nl.obleria.npo.presentation.sleeptimer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.sleeptimer.SleepTimerViewModel
import nl.obleria.npo.presentation.ui.theme.NpoRadioTheme
import resources.Dimens
import designsystem.DesignSystem

@Composable
fun SleepTimerActive(
    progress: Float,
    remainingTime: String,
    duration: String,
    endTime: String,
    onClick:()->Unit = {},
) {
    // Screen width is read in dp and later sets the indicator size, so a rotation or resize gives
    // a different indicator on the next composition.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    NpoRadioTheme {
        // The scroll state is remembered, so the scroll position survives recomposition while the
        // LiveData values tick.
        val scrollState = rememberScrollState()
        Box(
            modifier = Modifier
                .verticalScroll(scrollState),
        ) {
            // The large fixed bottom padding leaves empty scrollable space below the button, so
            // the content can scroll clear of whatever covers the lower screen.
            Column(
                modifier = Modifier.padding(
                    top = dimensionResource(id = Dimens.topPadding),
                    bottom = 240.dp,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row {
                    // Indicator size follows the screen width, capped at 500
                    countDownIndicator(
                        progress,
                        remainingTime,
                        duration,
                        endTime,
                        screenWidth.coerceAtMost(500),
                        9
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 40.dp),
                ) {
                    // The button only forwards the press; stopping the timer is left to whoever
                    // supplies onClick, and the default does nothing.
                    Button(
                        onClick = { onClick() },
                        shape = RoundedCornerShape(dimensionResource(id = Dimens.buttonCornerRadius)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = DesignSystem.colors.primary,
                            contentColor = DesignSystem.colors.onPrimary,
                        ),
                    ) {
                        // contentDescription is null, so accessibility services skip the icon and
                        // read only the text label.
                        Image(
                            painter = painterResource(id = R.drawable.ic_sleep_timer),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(color = DesignSystem.colors.onPrimary),
                        )
                        Text(text = stringResource(id = R.string.sleep_timer_stop))
                    }
                }
            }
        }
    }
}

@Composable
internal fun SleepTimerActive(
    model: SleepTimerViewModel = hiltViewModel(),
    onClick: () -> Unit = {},
) {
    // These initial values are shown until the LiveData first emits: a full progress of 1f, with
    // zeroed time strings.
    val progress by model.progress.observeAsState(initial = 1f)
    val remainingTime by model.countDownText.observeAsState(initial = "00:00:00")
    val duration by model.minutesLeft.observeAsState(initial = "0min")
    val endTime by model.endTime.observeAsState(initial = "00:00")

    // Only plain values go down, so the layout above never touches the view model directly.
    SleepTimerActive(
        progress = progress,
        remainingTime = remainingTime,
        duration = duration,
        endTime = endTime,
        onClick = onClick
    )
}
