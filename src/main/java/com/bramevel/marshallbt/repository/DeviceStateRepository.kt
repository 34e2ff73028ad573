package com.bramevel.marshallbt.repository

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import kotlinx.coroutines.flow.Flow

abstract class DeviceStateRepository<T>(
    val feature: Feature,
    protected val controller: DeviceState,
) : RefreshableRepository<T> {
    protected abstract fun observeValue(): Flow<T>

    /// Returns whether the connected device has the [feature] of a
    ///     [DeviceStateRepository].
    fun isEnabled() = controller.isFeatureSupported(feature)

    /// Returns whether a cached value for the [feature] is available.
    private fun isCached() = controller.hasCachedValue(feature)

    /**
     * A feature the device lacks is only observed and never refreshed, so the flow emits whatever
     * the outputs stream holds.
     */
    override fun read(): Flow<T> {
        if (isEnabled().not()) {
            return observeValue()
        }

        // When the device has the feature, the device is asked for the value only if nothing is cached
        // yet. A cached value is served without another request.
        if (isCached().not()) {
            refresh()
        }

        return observeValue()
    }
}
