/*
 * When the feature is supported, every read asks the device again even if a value is cached, and
 * then returns the observed stream.
 */
package com.bramevel.marshallbt.repository

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import kotlinx.coroutines.flow.Flow

abstract class RefreshingRepository<T>(
    feature: Feature,
    controller: DeviceState
) : DeviceStateRepository<T>(feature, controller) {
    override fun read(): Flow<T> {
        if (isEnabled()) {
            refresh()
        }

        return observeValue()
    }
}
