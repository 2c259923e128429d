package com.lorravo.compose.numberpicker

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
public fun NumberPicker(
    modifier: Modifier = Modifier,
    label: (Int) -> String = { it.toString() },
    value: Int,
    onValueChange: (Int) -> Unit,
    dividersColor: Color = MaterialTheme.colors.h(),
    range: Iterable<Int>,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // range is converted with a1() and passed with the other arguments in order to b.
    b(
        modifier,
        label,
        value,
        onValueChange,
        dividersColor,
        range.a1(),
        textStyle,
    )
}
