/*
 * Reads and writes USB configuration data. observeValue adapts the controller's USB config stream
 * to a flow, and refresh sends the USB config request. read triggers that request only for a
 * supported feature with no cached value, and setUsbConfig forwards the data unchanged.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class UsbConfigRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<UsbConfigData>(Feature.USB_CONFIG, controller = baseDeviceStateController) {

    override fun observeValue(): Flow<UsbConfigData> {
        return controller.status.observeUsbConfig().asFlow()
    }

    fun setUsbConfig(data: UsbConfigData) = controller.commands.setUsbConfig(data)

    override fun refresh() {
        controller.commands.requestUsbConfig()
    }
}
