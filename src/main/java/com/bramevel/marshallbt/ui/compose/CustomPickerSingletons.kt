/*
 * Builds sample Compose content in which two CustomPicker instances sit in a full-width column,
 * separated by a 24 dp spacer. Each item list and each PickerState is created inside remember, so
 * recomposition keeps them rather than rebuilding them. Each picker's starting value is one of its
 * own items.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.model.UiText

internal object CustomPickerSingletons {
    // Sample content showing two pickers stacked in a column.
    val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val listOfStrings = remember {
                listOf("AA", "BB", "CC", "DD")
            }
            val textState = remember {
                // Starts on "BB", the second of the four items above.
                PickerState("BB")
            }
            // Passes the list size, 4, as visibleItemsCount.
            CustomPicker(
                label = UiText.DynamicString("value").asString(),
                items = listOfStrings,
                pickerState = textState,
                alignment = Alignment.Start,
                visibleItemsCount = listOfStrings.size,
            )
            VerticalSpacer(24.dp)
            val listOfInts = remember {
                listOf("01", "02", "03", "04")
            }
            val textState2 = remember {
                PickerState("01")
            }
            // Unlike the first picker, this one aligns to End and leaves visibleItemsCount at
            // CustomPicker's default.
            CustomPicker(
                label = UiText.DynamicString("").asString(),
                alignment = Alignment.End,
                pickerState = textState2,
                items = listOfInts,
            )
        }
    }
}
