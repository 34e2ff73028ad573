/*
 * Shows a dialog explaining that a permission was declined, offering "not now" (which calls the
 * caller's dismiss callback) and a settings action that opens this app's system details screen.
 * Before building the dialog, the composable resolves the hosting Activity from the composition's
 * context using findActivity. The settings action then hands that Activity to openAppSettings. The
 * dialog body is a padded column of title and rationale text above a row of two equal-width
 * actions separated by a vertical divider.
 */
package com.bramevel.marshallbt.ui.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.preview.PreviewHelper

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MissingPermissionAlertDialog(
    title: String,
    permissionDeclinedRationale: String,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // This lookup runs during composition, not on click, so a context with no Activity behind it
    // throws as soon as the dialog is composed.
    val activity = context.findActivity()

    ZoundApplicationTheme {
        // With dismissOnClickOutside off, a tap outside the dialog does not call onDismiss; "not
        // now" does, and so can a back press, which keeps its default behaviour.
        AlertDialog(
            onDismissRequest = onDismiss,
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White),
            properties =
                DialogProperties(
                    dismissOnClickOutside = false,
                ),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    permissionTitleText(title)

                    VerticalSpacer(height = 16.dp)

                    permissionBodyText(permissionDeclinedRationale)

                    VerticalSpacer(height = 16.dp)
                }

                // IntrinsicSize.Min sizes the row to its tallest child, which gives the divider's
                // fillMaxHeight a finite height to fill.
                Row(
                    modifier =
                        Modifier
                            .height(IntrinsicSize.Min)
                            .fillMaxWidth()
                            .background(Color.White),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both actions use weight(1f), so each takes half of the width left after the
                    // 1dp divider. Because clickable comes after padding, the surrounding 16dp
                    // does not respond to taps.
                    permissionButtonText(
                        text = UiText.ResourceString(R.string.not_now, arrayOf()).asComposableString(),
                        modifier =
                            Modifier
                                .weight(1f)
                                .padding(16.dp)
                                .clickable {
                                    onDismiss()
                                },
                    )

                    Divider(
                        modifier =
                            Modifier
                                .fillMaxHeight()
                                .width(1.dp),
                    )

                    permissionButtonText(
                        text = UiText.ResourceString(R.string.permission_rational_button_settings, arrayOf()).asComposableString(),
                        modifier =
                            Modifier
                                .weight(1f)
                                .padding(16.dp)
                                .clickable {
                                    // This does not call onDismiss, so the dialog stays composed
                                    // while the user is in settings; the caller decides when to
                                    // hide it.
                                    activity.openAppSettings()
                                },
                    )
                }
            }
        }
    }
}

@PreviewHelper
@Composable
private fun PermissionAlertDialogPreview() {
    // The preview passes a no-op onDismiss, so "not now" does nothing here.
    MissingPermissionAlertDialog(
        title = "Enable camera access?",
        permissionDeclinedRationale = "Scanning QR codes requires Northwind to access your camera. Please enable access in Permissions.",
        onDismiss = {},
    )
}

// Walks the ContextWrapper chain down to the hosting Activity.
private fun Context.findActivity(): Activity {
    // An Activity is itself a ContextWrapper, so the Activity check has to run inside the loop.
    // For example, with a ContextThemeWrapper around an Activity, the first pass fails the check
    // and moves to the wrapper's base context, and the second pass returns the Activity.
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }

        currentContext = currentContext.baseContext
    }
    // This is reached once unwrapping hits a Context that is not a ContextWrapper without having
    // met an Activity.
    throw IllegalStateException("No activity")
}

fun Activity.openAppSettings() {
    // The details-settings action expects a "package:" URI naming the app. Starting it from an
    // Activity means no new-task flag is needed.
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)),
    )
}
