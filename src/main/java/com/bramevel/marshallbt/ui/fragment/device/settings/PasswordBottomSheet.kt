/*
 * Shows a full-height modal sheet where the user types a password for a named broadcast, sends it,
 * or switches to scanning a QR code. The caller owns the password text and the incorrect flag.
 * Every edit reaches the caller through onPasswordChange after PasswordTrimmer has processed it,
 * and send, dismiss and scan come back as callbacks. Only the show/hide toggle is local state. Two
 * previews back the sheet with a remembered string to show the normal and error states.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.AppTheme
import com.bramevel.marshallbt.theme.bodyTextColor
import com.bramevel.marshallbt.ui.compose.BottomSheet
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.h2Text
import com.bramevel.marshallbt.ui.compose.outlinedButton1
import com.bramevel.marshallbt.ui.compose.TextField
import com.bramevel.marshallbt.utils.PasswordTrimmer

// Modal bottom sheet with a password input for the given broadcast.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PasswordBottomSheet(
    broadcastName: String,
    password: String,
    passwordIncorrect: Boolean,
    onPasswordChange: (String) -> Unit,
    onSendPassword: () -> Unit,
    onHide: () -> Unit,
    onScanQrCode: () -> Unit,
) {
    // skipPartiallyExpanded opens the sheet straight to its expanded state with no half-open stop,
    // so the whole form is on screen at once.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Remembered only while this composable stays composed, so the password is masked again each
    // time the sheet is shown anew.
    var passwordVisible by remember { mutableStateOf(false) }
    // Dismiss requests go to onHide; the sheet does not remove itself, so the caller must stop
    // composing it.
    BottomSheet(
        onDismissRequest = onHide,
        state = sheetState,
        content = {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .safeDrawingPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Captured here so the keyboard check below can clear focus.
                val focusManager = LocalFocusManager.current
                h2Text(
                    stringResource(R.string.enter_wifi_password_headline),
                    Modifier.align(Alignment.CenterHorizontally),
                )
                Spacer(modifier = Modifier.height(16.dp))
                body2Text(
                    text = stringResource(R.string.connect_to_broadcast_name_will_use_password, broadcastName),
                    textAlign = TextAlign.Center,
                    color = bodyTextColor,
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Drop the field's focus while the keyboard is hidden
                if (!WindowInsets.isImeVisible) {
                    // Passing true forces focus off the field. isImeVisible is observed state, so
                    // this check runs again when the keyboard closes, leaving no focused field or
                    // cursor behind.
                    focusManager.clearFocus(true)
                }

                // The field shows the caller's password, so text changes only when the caller
                // stores the trimmed value. A character removed by the trimmer never appears.
                TextField(
                    value = password,
                    onValueChange = { onPasswordChange(PasswordTrimmer.trimToValidPassword(it)) },
                    labelString = stringResource(R.string.wi_fi_password),
                    descriptionString = if (passwordIncorrect) {
                        // This message and isError both follow passwordIncorrect, so they appear
                        // and clear together when the caller changes the flag.
                        stringResource(R.string.the_password_doesnt_match_please_try_again_or)
                    } else {
                        ""
                    },
                    trailingIcon = {
                        body2Text(
                            text = stringResource(if (passwordVisible) R.string.hide else R.string.show),
                            modifier = Modifier.clickable {
                                // Flipping this state recomposes the field, which swaps the
                                // Show/Hide label and the visual transformation in one step.
                                passwordVisible = passwordVisible.not()
                            },
                        )
                    },
                    visualTransformation = if (passwordVisible) {
                        VisualTransformation.None
                    } else {
                        // Masking affects only what is drawn; the value sent through
                        // onPasswordChange is the real text.
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Password,
                    ),
                    isError = passwordIncorrect,
                )

                Spacer(modifier = Modifier.height(24.dp))
                // Disabled while the password is empty, so this button never calls onSendPassword
                // with no text.
                button1(
                    text = UiText.ResourceString(R.string.send),
                    enabled = password.isNotEmpty(),
                ) {
                    // The sheet stays open after sending; the caller decides whether to hide it or
                    // to set passwordIncorrect.
                    onSendPassword()
                }

                Spacer(modifier = Modifier.height(16.dp))
                // Scanning does not close the sheet; onScanQrCode must handle that if needed.
                outlinedButton1(
                    text = UiText.ResourceString(R.string.scan_a_qr_code),
                    onClick = {
                        onScanQrCode()
                    },
                )
            }
        },
    )
}

@Preview
@Composable
private fun PasswordBottomSheetDefaultPreview() {
    // Holding the text in local state lets typing in an interactive preview update the field, like
    // a caller that stores each edit.
    var password by remember { mutableStateOf("") }
    AppTheme {
        PasswordBottomSheet(
            broadcastName = "Broadcast from PC",
            password = password,
            passwordIncorrect = false,
            onPasswordChange = { password = it },
            onSendPassword = { },
            onHide = { },
            onScanQrCode = { },
        )
    }
}

@Preview
@Composable
private fun PasswordBottomSheetIncorrectPreview() {
    // Starts with text and passwordIncorrect fixed at true, so the error message and error styling
    // stay visible whatever is typed.
    var password by remember { mutableStateOf("BadPassword") }
    AppTheme {
        PasswordBottomSheet(
            broadcastName = "Broadcast from PC",
            password = password,
            passwordIncorrect = true,
            onPasswordChange = { newPassword -> password = newPassword },
            onSendPassword = { },
            onHide = { },
            onScanQrCode = { },
        )
    }
}
