/*
 * Renders the Bluetooth connections settings screen for one target device: a non-cancelable error
 * dialog, a header, a scrollable device list and a button section overlaid at the bottom center.
 * Callers build it with UI state and callbacks, then call the instance like a function inside
 * composition. An incoming errorState is copied into local dialog state, and either dialog button
 * clears it and reports back through onErrorShown. An edit-mode flag is shared by the list and the
 * bottom section, and only the bottom section changes it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.ui.compose.CustomAlertDialog
import com.bramevel.marshallbt.ui.compose.HeadlineText
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel

/**
 * A null errorState leaves any open dialog as it is, and a null pendingActionState is passed
 * unchanged to the device list.
 */
private class BluetoothConnectionsComponentContent(
    private val errorState: BtConnectionControlUiState.DeviceOperationState?,
    private val onErrorShown: () -> Unit,
    private val state: BtConnectionControlState,
    private val onGoToQuickGuide: () -> Unit,
    private val targetDeviceName: String,
    private val supportedBtConnectionsData: BtConnectionControlViewModel.Companion.BtConnectionsData,
    private val pendingActionState: BtConnectionControlUiState.Connected.ActionState?,
    private val onConnect: (Int, String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Plain remember rather than rememberSaveable, so an open dialog is lost when the
        // composition is recreated, for example on a configuration change, and comes back only if
        // errorState is still non-null.
        val openErrorDialog = remember { mutableStateOf<BtConnectionControlUiState.DeviceOperationState?>(null) }

        // When errorState is provided, open the dialog
        if (errorState != null) {
            // This runs during composition, so every recomposition with a non-null errorState
            // reopens the dialog, and after dismissal it stays closed only while the caller passes
            // null.
            openErrorDialog.value = errorState
        }

        // Show CustomAlertDialog while an error is pending
        openErrorDialog.value?.let { currentErrorState ->
            CustomAlertDialog(
                title = currentErrorState.title,
                message = currentErrorState.message,
                onSuccess = {
                    openErrorDialog.value = null // Close dialog
                    onErrorShown() // Notify that error was shown
                },
                successText = currentErrorState.buttonText,
                onFailure = {
                    openErrorDialog.value = null // Close dialog
                    onErrorShown() // Notify that error was shown
                },
                cancelable = false
            )
        }

        // Box so the bottom buttons can be placed over the content
        Box(
            modifier = Modifier.fillMaxSize().padding(bottom = 50.dp)
        ) {
            // Kept across configuration changes and changed only through onEditModeChanged.
            val editMode = rememberSaveable { mutableStateOf(false) }

            // Content
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                VerticalSpacer(height = 126.dp)

                // Header text with the device name and the supported connections
                HeadlineText(
                    stringResource(
                        2131886431,
                        targetDeviceName,
                        supportedBtConnectionsData.connectionCount,
                        supportedBtConnectionsData.connectionLimit
                    ),
                    Modifier.padding(horizontal = 16.dp),
                )

                VerticalSpacer(16.dp)

                // Scrollable device list
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                ) {
                    // onConnect comes from the constructor, while the disconnect and forget
                    // handlers come from state, and maxConnections is state's value rather than
                    // the header's connectionLimit.
                    DeviceListSection(
                        targetDeviceName = targetDeviceName,
                        devices = state.devices,
                        pendingActionState = pendingActionState,
                        isEditModeEnabled = editMode.value,
                        maxConnections = state.maxConnections,
                        onConnect = onConnect,
                        onDisconnect = state.onDisconnect,
                        onForget = state.onForget,
                    )

                    // Lets the last rows scroll clear of the button section that overlays this
                    // Box.
                    VerticalSpacer(height = 80.dp) // Space for bottom button
                }
            }

            // Bottom button section - fixed at bottom center
            BottomButtonSection(
                modifier = Modifier.align(Alignment.BottomCenter),
                state = state,
                isEditModeEnabled = editMode.value,
                onEditModeChanged = { editMode.value = it },
                onGoToQuickGuide = onGoToQuickGuide,
            )
        }
    }
}
