/*
 * Keeps three composable content lambdas as fields of one singleton object, so each field always
 * refers to the same lambda instance. animatedVisibilityContent passes on a lambda from
 * ComposableSingletonsButtonsLambda1. demoContent is an interactive sample: the first button
 * unlocks the second, and the second counts clicks into a label. buttonStylesContent stacks the
 * button variants in one column, several in both enabled and disabled form, with 4 dp spacers
 * between them.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ThemeColors

object ComposableSingletonsButtonsKt {
    /**
     * Exposes ComposableSingletonsButtonsLambda1.lambda1 unchanged, typed as content that runs
     * inside an AnimatedVisibilityScope.
     */
    val animatedVisibilityContent: @Composable (AnimatedVisibilityScope.() -> Unit) =
        ComposableSingletonsButtonsLambda1.lambda1

    /**
     * The three states are remembered, so they survive recomposition. They start as disabled,
     * label "Load" and count 0.
     */
    val demoContent: @Composable (() -> Unit) = {
        val isEnabled = remember { mutableStateOf(false) }
        val buttonText = remember { mutableStateOf("Load") }
        val number = remember { mutableIntStateOf(0) }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The first click enables the second button and changes this label to "OK". Later
            // clicks write the same values again, so nothing else changes.
            smallButton(
                text = UiText.DynamicString(buttonText.value),
                onClick = {
                    isEnabled.value = true
                    buttonText.value = "OK"
                },
            )
            VerticalSpacer(16.dp)
            // Because enabled reads isEnabled.value, this button stays disabled until the first
            // button has been clicked. After that, each click adds one to the count.
            smallButton(
                text = UiText.DynamicString("Try to click me"),
                enabled = isEnabled.value,
                onClick = {
                    number.intValue++
                },
            )
            VerticalSpacer(16.dp)
            // uppercase applies to the whole string, so after three clicks the label reads "CNT:
            // 3".
            Text(
                text = "Cnt: ${number.intValue}".uppercase(),
                modifier = Modifier.padding(start = 10.dp),
                color = ThemeColors.linen,
            )
        }
    }

    /**
     * Holds no state and passes no onClick, so these buttons use the default of each function for
     * every parameter that is left out.
     */
    val buttonStylesContent: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            button1(
                text = UiText.DynamicString("SAVE STANDBY TIME"),
            )
            VerticalSpacer(4.dp)
            button1(
                text = UiText.DynamicString("SAVE STANDBY TIME"),
                enabled = false,
            )
            VerticalSpacer(4.dp)
            outlinedButton1(
                UiText.DynamicString("CANCEL"),
            )
            VerticalSpacer(4.dp)
            outlinedButton1(
                UiText.DynamicString("CANCEL"),
                enabled = false,
            )
            VerticalSpacer(4.dp)
            smallButton(
                UiText.DynamicString("SHORT"),
            )
            VerticalSpacer(4.dp)
            smallButton(
                UiText.DynamicString("VERY VERY VERY LONG"),
            )
            VerticalSpacer(4.dp)
            smallButton(
                UiText.DynamicString("VERY VERY VERY LONG"),
                enabled = false,
            )
            VerticalSpacer(4.dp)
            smallOutlinedButton(
                UiText.DynamicString("VERY VERY VERY LONG"),
            )
            VerticalSpacer(4.dp)
            smallOutlinedButton(
                UiText.DynamicString("VERY VERY VERY LONG"),
                enabled = false,
            )
            VerticalSpacer(4.dp)
            miniButton(
                UiText.DynamicString("MINI"),
            )
        }
    }
}
