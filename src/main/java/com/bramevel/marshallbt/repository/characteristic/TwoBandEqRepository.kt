/*
 * Handles the two-band graphical equalizer as EqualizerSettings. The controller's Rx stream is
 * adapted to a flow for reading. When read finds the feature supported and nothing cached, refresh
 * requests the two-band EQ, and setTwoBandEq forwards new settings unchanged.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class TwoBandEqRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<EqualizerSettings>(
        Feature.TWO_BAND_GRAPHICAL_EQ,
        baseDeviceStateController
    ) {

    override fun observeValue(): Flow<EqualizerSettings> {
        return controller.status.observeTwoBandEq().asFlow()
    }

    fun setTwoBandEq(value: EqualizerSettings) = controller.commands.setTwoBandEq(value)

    override fun refresh() {
        controller.commands.requestTwoBandEq()
    }
}
