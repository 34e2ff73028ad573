/*
 * Draws the Bluetooth connection settings screen. It collects the view model's UI state and, while
 * connected, lists the target device's connected and discovered devices in two sections, with a
 * button overlaid at the bottom. Data flows down from BtConnectionControlScreen through
 * BluetoothConnectionsComponent and DeviceListSection, which splits the list by state, into
 * DeviceList and DeviceRow. User actions flow back up as callbacks: connect goes to the view
 * model, while disconnect and remove go to the lambdas carried by BtConnectionControlState. An
 * edit-mode flag held in BluetoothConnectionsComponent is shared by the rows, which then show
 * delete icons, and by the bottom button, which toggles it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydalio.android.stringResource
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.BluetoothConnectionConfiguration
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ConnectionDeviceInfo
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ConnectionStatus
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData
import com.bramevel.marshallbt.model.devicesettings.BtConnectionState
import com.bramevel.marshallbt.model.devicesettings.BtDeviceInfo
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.theme.bottomGradientEndColor
import com.bramevel.marshallbt.theme.bottomGradientStartColor
import com.bramevel.marshallbt.theme.dividerColor
import com.bramevel.marshallbt.theme.marshallWhiteLight
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.body5Text
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.CustomAlertDialog
import com.bramevel.marshallbt.ui.compose.ItemLoader
import com.bramevel.marshallbt.ui.compose.outlinedButton1
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.smallButton
import com.bramevel.marshallbt.ui.compose.smallOutlinedButton
import com.bramevel.marshallbt.ui.compose.TitleRow
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel

/**
 * Fixed sample data used only by ConnectedDeviceListPreview; the first two entries are CONNECTED
 * and the rest DISCONNECTED, so the preview has content in both sections.
 */
private val previewDevices = listOf(
    ConnectionDeviceInfo(1, "00:00:00:00:00:01", "Alex's iPhone 14 Pro", ConnectionStatus.CONNECTED),
    ConnectionDeviceInfo(2, "00:00:00:00:00:02", "Alex's MacBook Pro 16\"", ConnectionStatus.CONNECTED),
    ConnectionDeviceInfo(3, "00:00:00:00:00:03", "Samsung OLED Smart 4K", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(4, "00:00:00:00:00:04", "Sam Galaxy A40", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(5, "00:00:00:00:00:05", "Asus Notebook", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(6, "00:00:00:00:00:06", "Sam's iPhone 8", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(7, "00:00:00:00:00:07", "Robin's iPhone SE", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(8, "00:00:00:00:00:08", "Kim's Pixel 7", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(9, "00:00:00:00:00:09", "Kim's Xperia Z5", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(10, "00:00:00:00:00:10", "Kim's moto g100", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(10, "00:00:00:00:00:11", "Kim's moto g200", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(10, "00:00:00:00:00:12", "Kim's moto g300", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(10, "00:00:00:00:00:13", "Kim's moto g400", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(10, "00:00:00:00:00:14", "Kim's moto g500", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(10, "00:00:00:00:00:15", "Kim's moto g600", ConnectionStatus.DISCONNECTED),
    ConnectionDeviceInfo(10, "00:00:00:00:00:16", "Kim's moto g700", ConnectionStatus.DISCONNECTED),
)

/**
 * Keeps the input order and returns only exact matches, so a device whose state is neither
 * CONNECTED nor DISCONNECTED would appear in neither section.
 */
private fun filterByConnectionState(
    list: List<BtDeviceInfo>,
    filter: BtConnectionState
): List<BtDeviceInfo> {
    return list.filter {
        it.deviceState == filter
    }
}

/**
 * Returns false when pendingActionState is null, because ?. yields null and null never equals the
 * non-null MAC string.
 */
private fun isConnectActionPending(
    pendingActionState: BtConnectionControlUiState.Connected.ActionState?,
    deviceMacAddress: String
): Boolean {
    // If the MACs match, pendingActionState is non-null, so the second line can read actionType
    // directly. Example: a pending (":01", CONNECT) gives true for ":01" and false for ":02", and
    // a pending action of another type at ":01" also gives false.
    return pendingActionState?.macAddress == deviceMacAddress &&
            pendingActionState.actionType == BtConnectionControlUiState.Connected.ActionType.CONNECT
}

/**
 * Entry point of the screen: maps each view-model state to UI and wires connect and error
 * acknowledgement back to the view model.
 */
@Composable
fun BtConnectionControlScreen(
    viewModel: BtConnectionControlViewModel,
    onDisconnect: () -> Unit,
    onGoToQuickGuide: () -> Unit
) {
    // Lifecycle-aware collection stops while the owner is below STARTED, so state changes are not
    // drawn in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    when (val currentState = uiState) {
        // Disconnected is never drawn here: it hands control to onDisconnect; any other state
        // draws nothing.
        BtConnectionControlUiState.Disconnected -> LaunchedEffect(currentState) {
            // Keyed on the Disconnected object, so it fires once per entry into that state; it
            // fires again only if composition leaves and re-enters this branch.
            onDisconnect()
        }
        is BtConnectionControlUiState.Connected -> BluetoothConnectionsComponent(
            targetDeviceName = currentState.deviceName,
            supportedBtConnectionsData = currentState.supportedBtConnectionsData,
            state = currentState.state,
            pendingActionState = currentState.pendingActionState,
            onConnect = { id, macAddress ->
                viewModel.connectBtDevice(
                    deviceId = id,
                    macAddress = macAddress
                )
            },
            errorState = currentState.errorState,
            onErrorShown = viewModel::onErrorShown,
            onGoToQuickGuide = onGoToQuickGuide,
        )

        else -> Unit
    }
}

@Composable
@Preview
internal fun ConnectedDeviceListPreview() {
    // The preview builds its list through BtConnectionControlData.fromConfiguration, the same
    // conversion the real data can use, rather than building BtDeviceInfo values by hand.
    val configuration = BluetoothConnectionConfiguration(previewDevices)
    val testList = BtConnectionControlData.fromConfiguration(configuration)

    ZoundApplicationTheme {
        SettingScreenBackground {
            DeviceListSection(
                targetDeviceName = "Marshall Woburn II",
                devices = testList.devices,
                pendingActionState = null,
                isLoading = false
            )
        }
    }
}

@Preview
@Composable
internal fun LoadingStatePreview() {
    // With isLoading true, both sections show a RowLoader, whatever the device list holds.
    ZoundApplicationTheme {
        SettingScreenBackground {
            DeviceListSection(
                targetDeviceName = "Device Name",
                devices = emptyList(),
                pendingActionState = null,
                isLoading = true
            )
        }
    }
}

@Preview
@Composable
internal fun NoDevicesScreenPreview() {
    // With no devices and no loading, both placeholders appear at once: the disconnected image and
    // text for connected devices, and the all-connected text for discovered ones.
    ZoundApplicationTheme {
        SettingScreenBackground {
            DeviceListSection(
                targetDeviceName = "Alex's Woburn III",
                devices = emptyList(),
                pendingActionState = null,
                isLoading = false
            )
        }
    }
}

// region content elements
@Composable
fun BluetoothConnectionsComponent(
    targetDeviceName: String,
    supportedBtConnectionsData: BtConnectionControlViewModel.Companion.BtConnectionsData,
    state: BtConnectionControlState,
    pendingActionState: BtConnectionControlUiState.Connected.ActionState?,
    onConnect: (Int, String) -> Unit,
    errorState: BtConnectionControlUiState.DeviceOperationState?,
    onErrorShown: () -> Unit,
    onGoToQuickGuide: () -> Unit
) {
    // Draws a Connected state and acknowledges errors; errors are passed on through onErrorShown
    // and are not shown on screen here.
    ZoundApplicationTheme {
        SettingScreenBackground {
            // Plain remember, so edit mode resets to false whenever this component leaves
            // composition or the activity is recreated.
            var editMode by remember { mutableStateOf(false) }

            Box(modifier = Modifier.fillMaxSize()) {
                // Gets the scroll modifier here, so the whole two-section list scrolls as one
                // column; the previews pass none and do not scroll.
                DeviceListSection(
                    targetDeviceName = targetDeviceName,
                    devices = state.devices,
                    pendingActionState = pendingActionState,
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    isInEditMode = editMode,
                    isLoading = state.isLoading,
                    onConnect = onConnect,
                    onDisconnect = state.onDisconnect,
                    onRemove = state.onRemove
                )
                // Declared after the list inside the Box, so it draws on top and its gradient
                // covers the bottom of the scrolled content.
                BottomButtonSection(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    state = state,
                    editMode = editMode,
                    onChangeEditMode = { editMode = it },
                    onGoToQuickGuide = onGoToQuickGuide
                )
            }

            // The effect is keyed on errorState, so onErrorShown runs once per distinct error
            // value and not on every recomposition while the same error remains.
            if (errorState != null) {
                LaunchedEffect(errorState) {
                    onErrorShown()
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewShortcut() {
    // Lets the connected-list preview be opened from this region of the file.
    ConnectedDeviceListPreview()
}

@Composable
private fun BottomButtonSection(
    modifier: Modifier = Modifier,
    state: BtConnectionControlState,
    editMode: Boolean,
    onChangeEditMode: (Boolean) -> Unit,
    onGoToQuickGuide: () -> Unit,
) {
    // Full-width column aligned by the caller to the bottom centre of the screen's Box.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // 96dp band whose colour moves from bottomGradientStartColor to bottomGradientEndColor
        // over the top third (about 32dp) and stays at the end colour below, so list rows fade out
        // under the button.
        Box(
            modifier = Modifier
                .height(96.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        0.0f to bottomGradientStartColor,
                        0.33f to bottomGradientEndColor,
                        1.0f to bottomGradientEndColor
                    )
                )
        ) {
            // Pinned to the band's bottom with 16dp side and bottom insets.
            BottomButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                state = state,
                editMode = editMode,
                onChangeEditMode = onChangeEditMode,
                onGoToQuickGuide = onGoToQuickGuide
            )
        }
    }
}

@Composable
private fun BottomButton(
    modifier: Modifier = Modifier,
    state: BtConnectionControlState,
    editMode: Boolean,
    onChangeEditMode: (Boolean) -> Unit,
    onGoToQuickGuide: () -> Unit
) {
    // The branch order decides the button. While loading, a narrow Edit button wins
    // regardless of editMode. Otherwise, no supported devices means the quick-guide button. Only
    // after that does editMode choose between Done and Edit.
    if (state.isLoading)
        // Tapping this loading-time Edit button still sets edit mode, so rows may open in edit
        // mode once loading ends.
        smallOutlinedButton(
            modifier = modifier,
            text = UiText.ResourceString(R.string.edit),
            onClick = { onChangeEditMode(true) }
        ) else {
        if (state.devices.isEmpty())
            // An empty device list replaces the Edit button, so edit mode cannot be entered from
            // here when there is nothing to remove.
            outlinedButton1(
                modifier = modifier,
                text = UiText.ResourceString(R.string.go_to_a_quick_guide),
                onClick = onGoToQuickGuide,
            ) else {
            if (editMode)
                button1(
                    modifier = modifier,
                    text = UiText.ResourceString(R.string.done),
                    onClick = { onChangeEditMode(false) },
                )
            else
                outlinedButton1(
                    modifier = modifier,
                    text = UiText.ResourceString(R.string.edit),
                    onClick = { onChangeEditMode(true) },
                )
        }
    }
}

/**
 * Defaults let the previews call it without callbacks or edit mode; in that case every action in
 * the rows does nothing.
 */
@Composable
private fun DeviceListSection(
    targetDeviceName: String,
    devices: List<BtDeviceInfo>,
    pendingActionState: BtConnectionControlUiState.Connected.ActionState?,
    modifier: Modifier = Modifier,
    isInEditMode: Boolean = false,
    isLoading: Boolean,
    onConnect: (Int, String) -> Unit = { _, _ -> },
    onDisconnect: (Int) -> Unit = {},
    onRemove: (Int) -> Unit = {},
) {
    Column(
        modifier = modifier
    ) {
        // Both sections filter the same full list, so each device appears in at most one of them.
        TitleRow(label = UiText.ResourceString(R.string.titles_list_connected_devices))
        val connectedDevices = filterByConnectionState(
            list = devices,
            filter = BtConnectionState.CONNECTED
        )
        // Loading takes precedence over content, so stale devices are not shown while a refresh
        // runs.
        if (isLoading) {
            RowLoader(modifier = Modifier.padding(horizontal = 16.dp))
        } else if (connectedDevices.isEmpty()) {
            // empty state for connected devices
            VerticalSpacer(height = 24.dp)
            Image(
                painter = painterResource(id = R.drawable.bt_speaker_disconnected_img),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            VerticalSpacer(height = 24.dp)
            // targetDeviceName is passed twice because the placeholder string takes two format
            // arguments.
            body5Text(
                text = stringResource(
                    R.string.bluetooth_connection_list_empty_state_placeholder,
                    targetDeviceName,
                    targetDeviceName
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        } else {
            DeviceList(
                targetDeviceName = targetDeviceName,
                devices = connectedDevices,
                pendingActionState = pendingActionState,
                isInEditMode = isInEditMode,
                onConnect = onConnect,
                onDisconnect = onDisconnect,
                onRemove = onRemove
            )
        }
        // 24dp gap between the connected section and the discovered-devices title, drawn in every
        // state.
        VerticalSpacer(height = 24.dp)
        TitleRow(label = UiText.ResourceString(R.string.titles_list_discovered_devices))
        val disconnectedDevices = filterByConnectionState(
            list = devices,
            filter = BtConnectionState.DISCONNECTED
        )
        // Same loading check as above, so the two sections always agree on loading.
        if (isLoading) {
            RowLoader(modifier = Modifier.padding(horizontal = 16.dp))
        } else if (disconnectedDevices.isNotEmpty()) {
            DeviceList(
                targetDeviceName = targetDeviceName,
                devices = disconnectedDevices,
                pendingActionState = pendingActionState,
                isInEditMode = isInEditMode,
                onConnect = onConnect,
                onDisconnect = onDisconnect,
                onRemove = onRemove
            )
        } else {
            // Shown both when every device is connected and when the list is entirely empty.
            body5Text(
                text = stringResource(R.string.bluetooth_connection_list_all_devices_are_connected_placeholder),
                modifier = Modifier.padding(all = 16.dp)
            )
        }
    }
}

/**
 * Each call keeps its own confirmation state, so the connected and discovered sections each hold
 * their own pending removal.
 */
@Composable
private fun DeviceList(
    targetDeviceName: String,
    devices: List<BtDeviceInfo>,
    pendingActionState: BtConnectionControlUiState.Connected.ActionState?,
    isInEditMode: Boolean = false,
    onConnect: (Int, String) -> Unit,
    onDisconnect: (Int) -> Unit,
    onRemove: (Int) -> Unit,
) {
    // Device whose removal waits for the user's confirmation
    val openConfirmDialog = remember { mutableStateOf<BtDeviceInfo?>(null) }

    // Each row's callbacks capture its own device, turning DeviceRow's per-device events into id
    // and MAC arguments for the callers.
    devices.forEachIndexed { index, device ->
        DeviceRow(
            device = device,
            pendingActionState = pendingActionState,
            isInEditMode = isInEditMode,
            onConnect = { onConnect(device.deviceId, device.deviceMacAddress) },
            onDisconnect = { onDisconnect(device.deviceId) },
            onRemove = { openConfirmDialog.value = device }
        )
        // Only between rows: with 3 devices, Divider(...) runs after index 0 and 1 but not after index
        // 2.
        if (index < devices.lastIndex) {
            Divider(thickness = 1.dp, color = dividerColor)
        }
    }

    // Read into a local so the value checked for null is the same one the dialog and its confirm
    // lambda use.
    val btDeviceInfo = openConfirmDialog.value
    if (btDeviceInfo != null) {
        // The dialog message gets the device name and the target device name as format arguments;
        // of the two lambdas, the first only clears the pending device, and the second removes it.
        CustomAlertDialog(
            UiText.ResourceString(2131886438),
            UiText.ResourceString(2131886437, btDeviceInfo.deviceName, targetDeviceName),
            UiText.ResourceString(2131886435),
            { openConfirmDialog.value = null },
            UiText.ResourceString(2131886436),
            {
                // Removal is reported before the dialog state is cleared; clearing it is what
                // closes the dialog.
                onRemove(btDeviceInfo.deviceId)
                openConfirmDialog.value = null
            }
        )
    }
}

/**
 * Row for one device whose trailing control depends on edit mode first and on connection state
 * second.
 */
@Composable
private fun DeviceRow(
    device: BtDeviceInfo,
    modifier: Modifier = Modifier,
    pendingActionState: BtConnectionControlUiState.Connected.ActionState?,
    isInEditMode: Boolean = false,
    onConnect: (BtDeviceInfo) -> Unit = {},
    onDisconnect: (BtDeviceInfo) -> Unit = {},
    onRemove: (BtDeviceInfo) -> Unit,
) {
    // Fixed 60dp height matches RowLoader, so switching between loading and loaded keeps the
    // section the same height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f makes the name take the width the trailing control leaves, pushing that
        // control to the end of the row.
        body2Text(
            text = device.deviceName,
            modifier = Modifier.weight(1f),
            color = marshallWhiteLight
        )

        // In edit mode every row shows the bin whatever its state; tapping it only asks DeviceList
        // to confirm, and nothing is removed yet.
        if (isInEditMode) {
            Image(
                painter = painterResource(id = R.drawable.bin),
                contentDescription = null,
                modifier = modifier.clickable {
                    onRemove(device)
                }
            )
        } else if (device.deviceState == BtConnectionState.CONNECTED) {
            // Disconnect is reported at once, with no confirmation and no pending-state check.
            smallButton(text = UiText.ResourceString(R.string.disconnect), onClick = { onDisconnect(device) })
        } else if (device.deviceState == BtConnectionState.DISCONNECTED) {
            // Only the row whose MAC address matches a pending connect waits, its button disabled.
            // Other rows stay idle.
            smallOutlinedButton(
                text = UiText.ResourceString(R.string.connect),
                enabled = !isConnectActionPending(pendingActionState, device.deviceMacAddress),
                onClick = { onConnect(device) }
            )
        }
    }
}

/**
 * Loading placeholder with the same height as a device row.
 */
@Composable
fun RowLoader(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A 240dp by 18dp placeholder bar, start-aligned and vertically centred in the row.
        ItemLoader(
            modifier = Modifier.width(240.dp),
            height = 18.dp
        )
    }
}
// endregion
