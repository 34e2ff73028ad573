package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText

internal object DialogsSingletons {
    // Sample dialog with a confirm button only.
    val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No dismissLabel is passed, so only the confirm button shows, but onDismiss is
            // still supplied for closing the dialog.
            CustomAlertDialog(
                dialogTitle = UiText.DynamicString("Head"),
                dialogText = UiText.DynamicString("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."),
                onDismiss = {},
                confirmLabel = UiText.ResourceString(R.string.ok, arrayOf()),
                onConfirm = {},
            )
        }
    }

    // Sample dialog with both dismiss and confirm buttons.
    val lambda2: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Passing dismissLabel adds the second button. Button labels come from string
            // resources, while title and message are literal strings. Both callbacks do nothing.
            CustomAlertDialog(
                dialogTitle = UiText.DynamicString("Head"),
                dialogText = UiText.DynamicString("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."),
                dismissLabel = UiText.ResourceString(R.string.cancel, arrayOf()),
                onDismiss = {},
                confirmLabel = UiText.ResourceString(R.string.ok, arrayOf()),
                onConfirm = {},
            )
        }
    }
}
