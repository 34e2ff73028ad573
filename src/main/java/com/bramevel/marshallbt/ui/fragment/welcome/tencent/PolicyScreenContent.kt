/*
 * Shows a policy screen: the policy text is read from a raw resource into a scrolling column, and
 * a checkbox below it decides whether the accept button can be pressed. The checked state lives in
 * PolicyScreenContent and is passed down to PolicyTextComponent, which reports toggles back
 * through onCheckChanged. A panel anchored to the bottom of the Box is drawn over the text. It has
 * a fading gradient strip on top and the two buttons below. Accept calls onAccepted only while the
 * box is checked, and the later button always calls onFinish.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.outlinedButton1

@Composable
fun PolicyScreenContent(
    checkboxAcceptanceText: String,
    @RawRes contentStringId: Int,
    onFinish: () -> Unit,
    onAccepted: () -> Unit,
) {
    ZoundApplicationTheme {
        HomeBackground {
            // data
            val state = rememberScrollState()
            // Starts false, so accept is disabled until the user ticks the box; remember keeps it
            // across recompositions but not across a configuration change.
            var enabled by remember { mutableStateOf(false) }

            // UI
            Box {
                // Placed first in the Box so the bottom panel declared after it draws on top of
                // the scrolling text.
                PolicyTextComponent(
                    checkboxAgreementText = checkboxAcceptanceText,
                    contentStringId = contentStringId,
                    scrollState = state,
                    isEnabled = enabled,
                    onCheckChanged = { enabled = it },
                )
                // BottomCenter alignment pins the gradient and buttons to the bottom edge, over
                // the end of the text area.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Sits directly above the button panel and fades toward the panel's own 0.98
                    // alpha, so text scrolling beneath blends into the panel instead of meeting a
                    // hard edge.
                    ScrollGradient()
                    Column(
                        modifier = Modifier
                            .background(ThemeColors.darkGrey.copy(alpha = 0.98f)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Enabled follows the checkbox state, so onAccepted is only reachable
                        // after agreement.
                        button1(
                            text = UiText.ResourceString(R.string.welcome_policy_accept),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            enabled = enabled,
                            onClick = onAccepted
                        )
                        // Always enabled; navigationBarsPadding keeps this lowest button clear of
                        // the system navigation bar.
                        outlinedButton1(
                            text = UiText.ResourceString(R.string.welcome_policy_later),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .navigationBarsPadding(),
                            enabled = true,
                            onClick = onFinish
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PolicyTextComponent(
    checkboxAgreementText: String,
    @RawRes contentStringId: Int,
    scrollState: ScrollState,
    isEnabled: Boolean,
    onCheckChanged: (Boolean) -> Unit,
) {
    // The 126dp bottom padding ends the scroll area above the overlaid panel, so the last text and
    // the checkbox can be scrolled into view rather than staying hidden under the buttons.
    Column(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 126.dp)
            .navigationBarsPadding()
            .statusBarsPadding()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // Despite its name, contentStringId is a raw resource id. The whole file is read each time
        // this column recomposes, and use closes the reader even if reading throws.
        val content = context.resources.openRawResource(contentStringId)
            .bufferedReader()
            .use { it.readText() }
        body4Text(
            text = content,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = ThemeColors.whitePure
        )
        // IntrinsicSize.Min height with CenterVertically keeps the checkbox and a wrapped
        // multi-line label centred against each other.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(end = 16.dp)
                .padding(
                    top = 16.dp,
                    bottom = 32.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Controlled checkbox: it only shows isEnabled, so a tap changes nothing until the
            // parent updates its state through onCheckChanged.
            Checkbox(
                checked = isEnabled,
                onCheckedChange = onCheckChanged,
                modifier = Modifier
                    .padding(start = 4.dp)
            )
            body4Text(
                text = checkboxAgreementText,
                color = ThemeColors.whitePure
            )
        }
    }
}

@Composable
private fun ScrollGradient() {
    // A 32dp strip whose gradient runs from almost transparent at the top to nearly opaque dark
    // grey at the bottom.
    Spacer(
        modifier = Modifier
            .height(32.dp)
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        ThemeColors.darkGrey.copy(alpha = 0.01f),
                        ThemeColors.darkGrey.copy(alpha = 0.98f)
                    )
                )
            )
    )
}
