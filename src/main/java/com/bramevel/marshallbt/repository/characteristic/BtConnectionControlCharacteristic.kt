package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData
import com.bramevel.marshallbt.repository.RefreshingRepository
import kotlinx.coroutines.rx2.asFlow

/**
 * Data and errors for this feature use separate repositories; errors come from
 * BtConnectionControlErrorCharacteristic.
 */
class BtConnectionControlCharacteristic(
    baseDeviceStateController: DeviceState
) : RefreshingRepository<BtConnectionControlData>(
    feature = Feature.BT_CONNECTION_CONTROL,
    controller = baseDeviceStateController
) {

    override fun observeValue() = controller.outputs.btConnectionControlData.asFlow()

    /**
     * Control, action and option each go to a separate input as raw Ints. Nothing is validated or
     * combined here.
     */
    fun setBtConnectionControl(control: Int) {
        controller.inputs.setBluetoothControl(control)
    }

    fun setBtConnectionAction(action: Int) {
        controller.inputs.setBluetoothAction(action)
    }

    fun setBtConnectionOption(option: Int) {
        controller.inputs.setBluetoothOptions(option)
    }

    /**
     * Re-reads connection control data. Results arrive through observeValue.
     */
    override fun refresh() {
        controller.inputs.refreshBluetoothConnectionControl()
    }
}
