package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.MivoroData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

/**
 * read() requests MIVORO data only when the feature is enabled and uncached. Writes are passed
 * to the controller unchanged.
 */
class MivoroRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<MivoroData>(Feature.MIVORO, controller = baseDeviceStateController) {

    override fun observeValue() = controller.status.observeMivoro().asFlow()

    fun setMivoroData(data: MivoroData) = controller.commands.setMivoro(data)

    override fun refresh() {
        controller.commands.requestMivoro()
    }
}
