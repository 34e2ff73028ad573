/*
 * Renders BluetoothConnectionsComponent with fixed sample values and the device list of the
 * supplied BtConnectionControlData, keeping the shown action state in local Compose state so that
 * the component's callback can change it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel

class ConnectedDeviceListPreviewContent(
    private val testList: BtConnectionControlData
) {

    @Composable
    fun Content() {
        // Starts as null. remember keeps the value across recompositions, and each write through
        // OnDisplayActionState recomposes Content with the new action state.
        var uiState by remember {
            mutableStateOf<BtConnectionControlUiState.Connected.ActionState?>(null)
        }

        // The model name and the counts (2 of 8) are fixed, so only the device list comes from
        // testList. No sort handler is given, and rename and unpair do nothing.
        BluetoothConnectionsComponent(
            modelName = "Plant",
            connectionsData = BtConnectionControlViewModel.Connections.BtConnectionsData(
                currentConnections = 2,
                maxAllowedConnections = 8,
            ),
            btConnectionControlState = BtConnectionControlState(
                connectedDeviceList = testList.deviceList
            ),
            uiState = uiState,
            OnDisplayActionState = { actionState ->
                uiState = actionState
            }, OnSortList = null, OnRenameClick = {}, OnUnpairClick = {}
        )
    }

}
