/*
 * Provides an integer picker composable that hands all work to ListItemPicker, adding defaults for
 * the label text, the divider color and the text style.
 */
package com.lorravo.compose.numberpicker

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.chargemap.compose.numberpicker.ListItemPicker

/**
 * Any Iterable of Int works as range; e.g. 0..100 step 5 gives 21 selectable entries.
 */
@Composable
public fun NumberPicker(
    modifier: Modifier = Modifier,
    label: (Int) -> String = { it.toString() },
    value: Int,
    onValueChange: (Int) -> Unit,
    dividersColor: Color = MaterialTheme.colors.primary,
    range: Iterable<Int>,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // range is converted with toList() and passed with the other arguments in order to
    // ListItemPicker.
    ListItemPicker(
        modifier,
        label,
        value,
        onValueChange,
        dividersColor,
        range.toList(),
        textStyle,
    )
}
