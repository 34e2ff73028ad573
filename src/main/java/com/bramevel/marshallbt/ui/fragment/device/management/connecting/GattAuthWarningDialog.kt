/*
 * Shows a modal Compose dialog asking the user to put a device into pairing mode. It is built from
 * a PairingInstructions.PairingModeNeeded state that carries an optional image and a list of
 * instruction strings that are already resolved. GattAuthWarningDialog stacks the optional image,
 * a title, the instructions (laid out by NumberedList) and a confirm button, whose click goes
 * straight to onConfirm. NumberedList chooses between one centered line and a numbered column
 * according to how many items it gets. The two previews pass one and two instructions, so they
 * cover both branches.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.asComposableString
import com.bramevel.marshallbt.ui.compose.asyncImage
import com.bramevel.marshallbt.ui.compose.body3Text
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.h3Text

@Composable
fun GattAuthWarningDialog(
    gattAuthWarningState: PairingInstructions.PairingModeNeeded,
    onConfirm: () -> Unit,
) {
    // The empty onDismissRequest and dismissOnClickOutside = false mean neither back press nor
    // outside taps close the dialog. The caller must stop showing it when onConfirm fires.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        )
    ) {
        // The 0.9 fraction only takes effect because usePlatformDefaultWidth is false; otherwise
        // the platform dialog width would apply.
        Surface(
            modifier = Modifier.fillMaxWidth(0.9f),
            shape = RoundedCornerShape(2.dp)
        ) {
            // The gradient sits on this full-width column, so it lies behind both the header image
            // and the padded text block.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(ThemeColors.gradientMint)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // When imageOrNull is null the Box stays empty and takes no height, so the
                    // title starts right under the 24dp top padding.
                    gattAuthWarningState.imageOrNull?.let {
                        asyncImage(
                            image = it,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 24.dp,
                        bottom = 16.dp
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    h3Text(text = UiText.ResourceString(R.string.bt_pairing_dialog_title).asComposableString())
                    VerticalSpacer(height = 16.dp)
                    // descriptionList already holds plain strings, so whoever builds the state
                    // must resolve them, as the previews do with asComposableString.
                    NumberedList(gattAuthWarningState.descriptionList)
                    VerticalSpacer(height = 24.dp)
                    // The button receives the UiText itself, while h3Text above gets a string
                    // resolved at the call site.
                    button1(
                        text = UiText.ResourceString(R.string.pairing_done_button),
                        onClick = onConfirm
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun GattAuthWarningDialogPreview1Step() {
    ZoundApplicationTheme {
        GattAuthWarningDialog(
            PairingInstructions.PairingModeNeeded(
                imageOrNull = ImageSource.LocalImageSource(R.drawable.pairing_steps),
                descriptionList = listOf(UiText.ResourceString(R.string.gatt_auth_warning_instruction))
                    .map { it.asComposableString() }
            )
        ) {}
    }
}

@Preview
@Composable
fun GattAuthWarningDialogPreview2Steps() {
    ZoundApplicationTheme {
        // List(2) repeats the same instruction so NumberedList takes its numbered branch; the
        // one-item preview above takes the plain branch.
        GattAuthWarningDialog(
            PairingInstructions.PairingModeNeeded(
                imageOrNull = ImageSource.LocalImageSource(R.drawable.pairing_steps),
                descriptionList = List(2) { UiText.ResourceString(R.string.gatt_auth_warning_instruction) }
                    .map { it.asComposableString() }
            )
        ) {}
    }
}

@Composable
fun NumberedList(items: List<String>) {
    // A single entry (or none) is shown as plain text without numbering
    if (items.size < 2) {
        // An empty list gives firstOrNull() null, so the elvis operator supplies an empty text
        // instead of failing.
        body3Text(
            text = items.firstOrNull() ?: "",
            textAlign = TextAlign.Center
        )
        return
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // withIndex is zero-based, so the labels are index + 1; three items show "1.", "2." and
        // "3.".
        for ((index, item) in items.withIndex()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 24dp width with end alignment right-aligns every label in the same
                // slot, so item texts all start at one x position.
                body3Text(
                    text = "${index + 1}.",
                    modifier = Modifier.width(24.dp),
                    textAlign = TextAlign.End
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the item the row width left after the 24dp label and the 8dp
                // gap, so long text wraps inside the row.
                body3Text(
                    text = item,
                    modifier = Modifier.weight(1f)
                )
            }
            // This spacer follows every row, the last included, so the list ends with 2dp of space
            // before the dialog's 24dp spacer.
            Spacer(modifier = Modifier.height(2.dp))
        }
    }
}
