package com.bramevel.marshallbt.ui.compose

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bramevel.marshallbt.model.UiText

/**
 * A borderless button that shows a [UiText], as the QR code scanner's close button.
 */
@Composable
fun UiTextButton(
    text: UiText,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        button3Text(text = text.asComposableString())
    }
}
