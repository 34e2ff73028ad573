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
            // No dismissButtonText is passed, so only the confirm button shows, but onDismiss is
            // still supplied for closing the dialog.
            CustomAlertDialog(
                title = UiText.DynamicString("Head"),
                message = UiText.DynamicString("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."),
                onDismiss = {},
                confirmButtonText = UiText.StringResource(R.string.ok),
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
            // Passing dismissButtonText adds the second button. Button labels come from string
            // resources, while title and message are literal strings. Both callbacks do nothing.
            CustomAlertDialog(
                title = UiText.DynamicString("Head"),
                message = UiText.DynamicString("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."),
                dismissButtonText = UiText.StringResource(R.string.cancel),
                onDismiss = {},
                confirmButtonText = UiText.StringResource(R.string.ok),
                onConfirm = {},
            )
        }
    }
}
