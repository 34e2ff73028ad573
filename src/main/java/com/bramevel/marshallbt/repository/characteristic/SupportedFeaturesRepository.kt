package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

/**
 * The features that the device supports, asked again on each change of its connection state: a
 * connection finds the characteristics that its dynamic features need.
 */
class SupportedFeaturesRepository(private val controller: DeviceState) {

    fun read(): Flow<Set<Feature>> = controller.status.observeConnectionState().asFlow()
        .map { Feature.values().filterTo(mutableSetOf()) { controller.isFeatureSupported(it) } }
}
