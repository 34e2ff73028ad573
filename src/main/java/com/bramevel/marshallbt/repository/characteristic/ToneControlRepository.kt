/*
 * Offers the tone control EQ preset for reading only, since there is no setter. read requests tone
 * control from the device when the feature is supported and no value is cached.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class ToneControlRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<ToneControlEqPreset>(Feature.TONE_CONTROL, controller = baseDeviceStateController) {


    override fun observeValue() = controller.status.observeToneControl().asFlow()

    override fun refresh() {
        controller.commands.requestToneControl()
    }
}
