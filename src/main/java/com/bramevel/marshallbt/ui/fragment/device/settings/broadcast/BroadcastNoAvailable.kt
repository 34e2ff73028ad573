/*
 * Shows a full-screen "not connected" message inside the app theme and home background, with a
 * go-back button kept at the bottom. The caller's onGoBack runs only when that button is tapped;
 * the screen holds no state of its own.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.asComposableString
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.h2Text

@Composable
fun BroadcastNoAvailableScreen(onGoBack: () -> Unit) {
    ZoundApplicationTheme {
        HomeBackground {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1F, true) gives this column all the height left after the button and
                // bottom spacer, so those two stay pinned to the bottom while the message group is
                // centered in the space above.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1F, true),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This spacer is part of the centered group, so it pushes the image and text
                    // 49dp below the true center of the weighted area.
                    VerticalSpacer(98.dp)
                    // A null contentDescription marks the image as decorative, so screen readers
                    // skip it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_explain_not_connected),
                        contentDescription = null
                    )
                    VerticalSpacer(24.dp)
                    h2Text(
                        text = UiText.ResourceString(R.string.not_connected).asComposableString(),
                        modifier = Modifier.padding(horizontal = 48.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    VerticalSpacer(height = 16.dp)
                    // TextAlign.Center centers each wrapped line; the column's horizontal
                    // alignment only centers the text block as a whole.
                    body2Text(
                        text = UiText.ResourceString(R.string.not_connected_explain).asComposableString(),
                        modifier = Modifier.padding(horizontal = 48.dp),
                        textAlign = TextAlign.Center,
                        )
                }
                button1(
                    text = UiText.ResourceString(R.string.go_back),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    enabled = true,
                    onClick = { onGoBack() }
                )
                // Keeps the button 50dp above the bottom edge.
                VerticalSpacer(height = 50.dp)
            }
        }
    }
}

@Preview
@Composable
fun BroadcastNotAvailableScreenPreview() {
    // The preview passes a no-op callback, so tapping the button in the preview does nothing.
    BroadcastNoAvailableScreen(onGoBack = {})
}
