/*
 * Lets the user choose a sleep timer duration and passes it to onTimerSelected, in milliseconds,
 * when the start button is pressed. Three remembered integer states for hours, minutes and seconds
 * hold the chosen time. The three number pickers write to them directly, and the preset buttons
 * overwrite hours and minutes and set seconds to zero. After each picker change,
 * updateSelectedOption marks which preset matches the picked time, while a preset click marks only
 * itself. The start button reads the three states when it is pressed, through getTimerDuration.
 */
package nl.obleria.npo.presentation.sleeptimer.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chargemap.compose.numberpicker.NumberPicker
import designsystem.DesignSystem
import nl.obleria.npo.presentation.ui.theme.NpoRadioTheme
import app.resources.ColorIds
import app.resources.DimenResIds
import resources.IntegerIds
import app.resources.StringIds
import kotlin.math.abs

/**
 * onTimerSelected receives the total duration in milliseconds. It defaults to a no-op, so the
 * composable can be shown without a handler.
 */
@Composable
fun SleepTimerSelection(
    onTimerSelected: (timer: Long) -> Unit = {},
) {
    // Fixed width for each picker column, so the hours, minutes and seconds columns take equal
    // space around the colon separators.
    val itemMinWidth = 100.dp

    // Helper functions.
    fun formatNumber(number: Int): String {
        // Pads single digits with a leading zero, for example 5 becomes "05", while 23 stays "23".
        return (if(abs(number) < 10) "0" else "") + number // Convert to 2 digits.
    }

    // Takes the states rather than plain ints, so it reads their values at the moment the start
    // button is clicked.
    fun getTimerDuration(hours: MutableState<Int>, minutes: MutableState<Int>, seconds: MutableState<Int>): Long {
        // The sum stays an Int because the picker ranges cap it at 23*3600+59*60+59 = 86,399
        // seconds. Multiplying by 1000L widens the result to Long. For example, 1:30:15 gives
        // 5,415 seconds, which is 5,415,000 ms.
        return ((hours.value * 60 * 60) + (minutes.value * 60) + seconds.value) * 1000L
    }

    // Remembered so the picked time survives recomposition. The initial pick is 00:30:00.
    val currentHours = remember { mutableStateOf(0) }
    val currentMinutes = remember { mutableStateOf(30) }
    val currentSeconds = remember { mutableStateOf(0) }

    // An option is selected when it matches the picked time exactly.
    fun updateSelectedOption(options: List<TimerOption>) {
        // Presets carry no seconds, so any nonzero seconds value deselects every option. If two
        // presets share the same hours and minutes, both end up selected.
        for(option in options) {
            option.selected = currentHours.value == option.hours &&
                currentMinutes.value == option.minutes &&
                currentSeconds.value == 0
        }
    }

    // Five presets. The first three set only minutes (hours 0) and the last two set only hours
    // (minutes default to 0), all from integer resources. The list is created during composition,
    // not inside remember, and the third entry is passed selected = true.
    val options = listOf(
        TimerOption(stringResource(StringIds.sleep_timer_option_first), 0, integerResource(IntegerIds.sleep_timer_option_first_minutes)),
        TimerOption(stringResource(StringIds.sleep_timer_option_second), 0, integerResource(IntegerIds.sleep_timer_option_second_minutes)),
        TimerOption(stringResource(StringIds.sleep_timer_option_third), 0, integerResource(IntegerIds.sleep_timer_option_third_minutes), true),
        TimerOption(stringResource(StringIds.sleep_timer_option_fourth), integerResource(IntegerIds.sleep_timer_option_fourth_hours)),
        TimerOption(stringResource(StringIds.sleep_timer_option_fifth), integerResource(IntegerIds.sleep_timer_option_fifth_hours)),
    )

    NpoRadioTheme {
        // Captured here because the semantics lambda below is not composable, so it cannot call
        // stringResource and must resolve the string through the Context.
        val context = LocalContext.current
        // Vertical scrolling keeps the pickers, presets and start button reachable when the screen
        // is shorter than the content.
        Box(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(DimenResIds.sleep_timer_content_top_padding),
                        bottom = 240.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Timer picker.
                Row(
                    modifier = Modifier.semantics {
                        // Gives the whole picker row one spoken description. The individual column
                        // labels are removed from the accessibility tree further down.
                        contentDescription = context.getString(StringIds.sleep_timer_picker_description)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Hours picker.
                    Column(
                        modifier = Modifier.width(itemMinWidth),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // clearAndSetSemantics with an empty block hides this label from
                        // accessibility services, leaving the row description to speak for it.
                        Text(
                            stringResource(StringIds.sleep_timer_hours),
                            modifier = Modifier.clearAndSetSemantics {},
                            color = DesignSystem.colors.textPrimary,
                            style = DesignSystem.typography.copyRegular
                        )

                        // The state is written before updateSelectedOption runs, because that
                        // function reads currentHours to decide which preset matches. The range
                        // 0..23 limits hours to one day.
                        NumberPicker(
                            modifier = Modifier.padding(top = dimensionResource(DimenResIds.sleep_timer_item_spacing)),
                            label = { formatNumber(it) },
                            value = currentHours.value,
                            onValueChange = { it ->
                                currentHours.value = it
                                updateSelectedOption(options)
                            },
                            dividersColor = Color.Transparent,
                            range = 0..23,
                            textStyle = DesignSystem.typography.bodyRegular.copy(
                                fontSize = 35.sp,
                                color = DesignSystem.colors.textPrimary
                            ),
                        )
                    }

                    // Separator.
                    Column(
                        modifier = Modifier.padding(top = dimensionResource(DimenResIds.sleep_timer_item_spacing)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The colon uses the same 35.sp size as the picker digits and is padded
                        // above and below so it lines up with the selected number.
                        Text(
                            ":",
                            modifier = Modifier.padding(
                                top = dimensionResource(DimenResIds.sleep_timer_item_spacing),
                                bottom = dimensionResource(DimenResIds.sleep_timer_separator_bottom_padding)
                            ),
                            style = DesignSystem.typography.bodyRegular.copy(
                                fontSize = 35.sp,
                                color = DesignSystem.colors.textPrimary
                            )
                        )
                    }

                    // Minutes picker.
                    Column(
                        modifier = Modifier.width(itemMinWidth),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Hidden from accessibility for the same reason as the hours label.
                        Text(
                            stringResource(StringIds.sleep_timer_minutes),
                            modifier = Modifier.clearAndSetSemantics {},
                            color = DesignSystem.colors.textPrimary,
                            style = DesignSystem.typography.copyRegular
                        )

                        // Same write-then-match order as the hours picker, with range 0..59.
                        NumberPicker(
                            modifier = Modifier.padding(top = dimensionResource(DimenResIds.sleep_timer_item_spacing)),
                            label = { formatNumber(it) },
                            value = currentMinutes.value,
                            onValueChange = { it ->
                                currentMinutes.value = it
                                updateSelectedOption(options)
                            },
                            dividersColor = Color.Transparent,
                            range = 0..59,
                            textStyle = DesignSystem.typography.bodyRegular.copy(
                                fontSize = 35.sp,
                                color = DesignSystem.colors.textPrimary
                            ),
                        )
                    }

                    // Separator.
                    Column(
                        modifier = Modifier.padding(top = dimensionResource(DimenResIds.sleep_timer_item_spacing)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            ":",
                            modifier = Modifier.padding(
                                top = dimensionResource(DimenResIds.sleep_timer_item_spacing),
                                bottom = dimensionResource(DimenResIds.sleep_timer_separator_bottom_padding)
                            ),
                            style = DesignSystem.typography.bodyRegular.copy(
                                fontSize = 35.sp,
                                color = DesignSystem.colors.textPrimary
                            )
                        )
                    }

                    // Seconds picker.
                    Column(
                        modifier = Modifier.width(itemMinWidth),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Hidden from accessibility for the same reason as the hours label.
                        Text(
                            stringResource(StringIds.sleep_timer_seconds),
                            modifier = Modifier.clearAndSetSemantics {},
                            color = DesignSystem.colors.textPrimary,
                            style = DesignSystem.typography.copyRegular
                        )

                        // Any nonzero seconds value chosen here clears every preset's selection
                        // through updateSelectedOption.
                        NumberPicker(
                            modifier = Modifier.padding(top = dimensionResource(DimenResIds.sleep_timer_item_spacing)),
                            label = { formatNumber(it) },
                            value = currentSeconds.value,
                            onValueChange = { it ->
                                currentSeconds.value = it
                                updateSelectedOption(options)
                            },
                            dividersColor = Color.Transparent,
                            range = 0..59,
                            textStyle = DesignSystem.typography.bodyRegular.copy(
                                fontSize = 35.sp,
                                color = DesignSystem.colors.textPrimary
                            ),
                        )
                    }
                }

                // Time options.
                LazyRow(
                    modifier = Modifier.padding(top = dimensionResource(DimenResIds.sleep_timer_item_spacing)),
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(DimenResIds.sleep_timer_horizontal_padding)
                    )
                ) {
                    // The index is captured by each button's onClick to identify which preset was
                    // tapped.
                    itemsIndexed(options) { index, option ->
                        Box(
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(DimenResIds.sleep_timer_horizontal_padding))
                                .background(Color.Transparent)
                        ) {
                            // A selected preset gets a 2 dp border in the primary color, and an
                            // unselected one gets no border.
                            val border = if (option.selected) BorderStroke(2.dp, DesignSystem.colors.primary) else null
                            // A selected preset uses the selection background color resource, and
                            // the others use the surface color.
                            val colors = if (option.selected) {
                                ButtonDefaults.buttonColors(
                                    containerColor = colorResource(ColorIds.sleep_timer_option_selected_background)
                                )
                            } else {
                                ButtonDefaults.buttonColors(containerColor = DesignSystem.colors.surface)
                            }
                            // indexOf relies on equals, and TimerOption is a plain class that
                            // compares by identity, so only the tapped instance matches its own
                            // index. Copying hours and minutes and zeroing seconds moves the
                            // pickers to the preset time. A corner radius of 43 dp on an 86 dp
                            // square makes the button a circle.
                            Button(
                                onClick = {
                                    for(option in options) {
                                        option.selected = index == options.indexOf(option)
                                    }
                                    currentHours.value = options[index].hours
                                    currentMinutes.value = options[index].minutes
                                    currentSeconds.value = 0
                                },
                                modifier = Modifier.size(86.dp),
                                shape = RoundedCornerShape(43.dp),
                                colors = colors,
                                border = border,
                                contentPadding = PaddingValues(0.dp),
                            ) {
                                // Shows the preset's resource title, not the formatted time.
                                Text(
                                    options[index].title,
                                    color = DesignSystem.colors.textPrimary,
                                    style = DesignSystem.typography.copyRegular
                                )
                            }
                        }
                    }
                }

                // The start button passes the current picker state through getTimerDuration to the
                // callback. It does not reset the pickers or the preset selection.
                Row(
                    modifier = Modifier.padding(top = 40.dp)
                ) {
                    // Start button.
                    Button(
                        onClick = {
                            onTimerSelected(getTimerDuration(
                                hours = currentHours,
                                minutes = currentMinutes,
                                seconds = currentSeconds
                            ))
                        },
                        shape = RoundedCornerShape(dimensionResource(DimenResIds.sleep_timer_button_corner_radius)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = DesignSystem.colors.primary,
                            contentColor = DesignSystem.colors.onPrimary
                        )
                    ) {
                        // The button label comes from a string resource, so it follows the app's
                        // localization.
                        Text(stringResource(StringIds.sleep_timer_start))
                    }
                }
            }
        }
    }
}
