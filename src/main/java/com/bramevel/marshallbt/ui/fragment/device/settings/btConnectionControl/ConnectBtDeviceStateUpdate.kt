/*
 * A function object that returns a copy of a Connected state whose action state records a CONNECT
 * action for the given MAC address, with every other property unchanged.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

class ConnectBtDeviceStateUpdate(
    private val macAddress: String,
) : (BtConnectionControlUiState.Connected) -> BtConnectionControlUiState.Connected {
    /**
     * The input state is not modified, so callers must use the returned copy.
     */
    override fun invoke(connectedState: BtConnectionControlUiState.Connected) =
        connectedState.copy(
            actionState =
                BtConnectionControlUiState.Connected.ActionState(
                    macAddress,
                    BtConnectionControlUiState.Connected.ActionType.CONNECT,
                ),
        )
}
