/*
 * Draws a modal alert dialog in the app's style: a title, a body text, a confirm button and, only
 * when a dismiss label is given, a dismiss button below it. All text arrives as UiText and is
 * turned into strings while composing. The onDismiss callback serves both the dismiss button and
 * the dialog's own dismiss requests, so callers must pass it even without a dismiss label. Two
 * previews render the one-button and two-button layouts.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.AppTheme
import com.bramevel.marshallbt.theme.gradientMint
import com.bramevel.marshallbt.ui.compose.preview.AppPreviews

@Composable
internal fun CustomAlertDialog(
    dialogTitle: UiText,
    dialogText: UiText,
    dismissLabel: UiText? = null,
    onDismiss: () -> Unit,
    confirmLabel: UiText,
    onConfirm: () -> Unit,
    isDismissable: Boolean = true,
) {
    Dialog(
        onDismissRequest = remember(onDismiss) { { onDismiss() } },
        properties = DialogProperties(
            dismissOnClickOutside = isDismissable
        )
    ) {
        Surface(
            shape = RoundedCornerShape(
                size = 2.dp
            )
        ) {
            Column(
                modifier = Modifier
                    .background(Brush.verticalGradient(gradientMint))
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                h3Text(text = dialogTitle.asComposableString())
                VerticalSpacer(height = 24.dp)
                body3Text(
                    text = dialogText.asComposableString(),
                    textAlign = TextAlign.Center
                )
                VerticalSpacer(height = 24.dp)
                button1(
                    text = confirmLabel,
                    onClick = onConfirm
                )
                // With no label there is no dismiss button, yet onDismiss still runs on dismiss
                // requests from the dialog itself.
                if (dismissLabel != null) {
                    VerticalSpacer(height = 16.dp)
                    outlinedButton1(
                        text = dismissLabel,
                        onClick = onDismiss
                    )
                }
            }
        }
    }
}

@AppPreviews
@Composable
fun ConfirmDialogPreview() {
    AppTheme {
        // Passing null for dismissLabel previews the layout with only the confirm button.
        CustomAlertDialog(
            dialogTitle = UiText.ResourceString(R.string.preview_dialog_title, arrayOf()),
            dialogText = UiText.ResourceString(R.string.preview_dialog_text, arrayOf()),
            dismissLabel = null,
            onDismiss = {},
            confirmLabel = UiText.ResourceString(R.string.preview_dialog_confirm_btn, arrayOf()),
            onConfirm = {}
        )
    }
}

@AppPreviews
@Composable
fun ConfirmCancelDialogPreview() {
    AppTheme {
        // Giving a dismissLabel adds the outlined dismiss button under the confirm button.
        CustomAlertDialog(
            dialogTitle = UiText.ResourceString(R.string.preview_dialog_title, arrayOf()),
            dialogText = UiText.ResourceString(R.string.preview_dialog_text, arrayOf()),
            dismissLabel = UiText.ResourceString(R.string.preview_dialog_dismiss_btn, arrayOf()),
            onDismiss = {},
            confirmLabel = UiText.ResourceString(R.string.preview_dialog_confirm_btn, arrayOf()),
            onConfirm = {}
        )
    }
}
