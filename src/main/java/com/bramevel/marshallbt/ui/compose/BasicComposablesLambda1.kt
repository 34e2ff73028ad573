/*
 * Renders one TitleRow inside a Column, labelled with the fixed text "Not connected" and given a
 * plain Modifier with no extra settings.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bramevel.marshallbt.model.UiText

internal object BasicComposablesLambda1 {
    @Composable
    operator fun invoke() {
        Column {
            TitleRow(
                label = UiText.DynamicString("Not connected"),
                modifier = Modifier
            )
        }
    }
}
