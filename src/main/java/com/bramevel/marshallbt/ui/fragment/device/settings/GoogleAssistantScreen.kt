/*
 * Shows a static explanation of how to use the Google Assistant, with a single OK button that
 * hands control back to the caller. The screen is wrapped in the app theme and the settings
 * background. A weighted upper column holds the heading, the body text, a bubble-shaped box and a
 * footer line. The OK button and its bottom spacer sit below that column. The screen keeps no
 * state: its only output is the onDoneClicked callback.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.asComposableString
import com.bramevel.marshallbt.ui.compose.body1Text
import com.bramevel.marshallbt.ui.compose.body3Text
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.h2Text

/**
 * onDoneClicked defaults to a no-op, which lets the preview call this with no arguments.
 */
@Composable
fun GoogleAssistantScreen(
    onDoneClicked: () -> Unit = {},
) = ZoundApplicationTheme {
    SettingScreenBackground {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // weight(1f) gives this column all the height the outer column does not need for the
            // button and its 40dp spacer. That pushes the OK button to the bottom of the screen,
            // however short the text is.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VerticalSpacer(88.dp)
                // The 32dp horizontal padding keeps the heading and the text below it narrower
                // than the 16dp outer margin allows.
                h2Text(
                    text = UiText.ResourceString(R.string.google_assistant_use_title)
                        .asComposableString(),
                    modifier = Modifier
                        .padding(horizontal = 32.dp, vertical = 0.dp)
                        .align(Alignment.CenterHorizontally),
                )

                VerticalSpacer(16.dp)

                body1Text(
                    text = UiText.ResourceString(R.string.google_assistant_use_placeholder)
                        .asComposableString(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 32.dp, vertical = 0.dp),
                )

                VerticalSpacer(40.dp)
                // Background and border use the same shape, with a square top-end corner and 24dp
                // on the others, so the 1dp frost outline follows the emerald fill exactly.
                // Padding is applied after both, so the 24dp inset falls inside the bubble, around
                // the text.
                Box(
                    modifier = Modifier
                        .background(
                            color = ThemeColors.emerald,
                            shape = RoundedCornerShape(
                                topStart = 24.dp,
                                topEnd = 0.dp,
                                bottomEnd = 24.dp,
                                bottomStart = 24.dp
                            )
                        )
                        .border(
                            width = 1.dp,
                            shape = RoundedCornerShape(
                                topStart = 24.dp,
                                topEnd = 0.dp,
                                bottomEnd = 24.dp,
                                bottomStart = 24.dp
                            ),
                            color = ThemeColors.frost,
                        )
                        .padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    body3Text(
                        text = UiText.ResourceString(R.string.google_assistant_use_button)
                            .asComposableString(),
                        textAlign = TextAlign.Center
                    )
                }

                VerticalSpacer(40.dp)

                body3Text(
                    text = UiText.ResourceString(R.string.google_assistant_use_placeholder_bottom)
                        .asComposableString()
                )
            }

            // Unlike the texts above, button1 takes the UiText itself rather than a string from
            // asComposableString. The click only forwards to onDoneClicked.
            button1(
                text = UiText.ResourceString(R.string.ok),
                onClick = { onDoneClicked() },
            )
            VerticalSpacer(40.dp)

        }
    }

}

/**
 * Uses the default no-op callback, so pressing OK in the preview has no effect.
 */
@Preview
@Composable
fun GoogleAssistantScreenPreview() = GoogleAssistantScreen()
