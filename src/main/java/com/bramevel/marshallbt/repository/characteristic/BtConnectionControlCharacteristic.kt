/*
 * Manages Bluetooth connection control for Feature.BT_CONNECTION_CONTROL on top of
 * RefreshingRepository rather than DeviceStateRepository. Connection data is observed from the
 * controller, and three setters send integer arguments as connect, disconnect and remove-device
 * commands.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData
import com.bramevel.marshallbt.repository.RefreshingRepository
import kotlinx.coroutines.rx2.asFlow

class BtConnectionControlCharacteristic(
    baseDeviceStateController: DeviceState
) : RefreshingRepository<BtConnectionControlData>(
    feature = Feature.BT_CONNECTION_CONTROL,
    controller = baseDeviceStateController
) {

    override fun observeValue() = controller.status.observeBtConnectionControl().asFlow()

    /**
     * Each of these three setters forwards its Int unchanged: this one calls connectDevice, the
     * next disconnectDevice and the last removeDevice.
     */
    fun setBtConnectionControl(control: Int) {
        controller.commands.connectDevice(control)
    }

    fun setBtConnectionAction(action: Int) {
        controller.commands.disconnectDevice(action)
    }

    fun setBtConnectionOption(option: Int) {
        controller.commands.removeDevice(option)
    }

    override fun refresh() {
        controller.commands.requestBtConnections()
    }
}
