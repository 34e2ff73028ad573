package com.bramevel.marshallbt.repository

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import kotlinx.coroutines.flow.Flow

abstract class DeviceStateRepository<T>(
    val feature: Feature,
    protected val controller: DeviceState,
) : RefreshableRepository<T> {
    protected abstract fun observeValue(): Flow<T>

    /// Returns whether a [DeviceStateRepository] is marked to be
    ///     enabled on the connected device.
    fun isEnabled() = controller.isFeatureEnabled(feature)

    /// Returns whether a cached value for the [feature] is available.
    private fun isCached() = controller.hasCachedValue(feature)

    /**
     * A disabled feature is only observed and never refreshed, so the flow emits whatever the
     * outputs stream holds.
     */
    override fun read(): Flow<T> {
        if (isEnabled().not()) {
            return observeValue()
        }

        // When the feature is enabled, the device is asked for the value only if nothing is cached
        // yet. A cached value is served without another request.
        if (isCached().not()) {
            refresh()
        }

        return observeValue()
    }
}
