/*
 * Maps the connection stream of one device id into banner states, checking with the device manager
 * for a critical firmware update on each true emission.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import app.device.DeviceManager
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BannerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

class FirmwareAvailabilityUseCase(
    private val otaManager: DeviceManager,
    private val deviceId: String
) {
    /**
     * If observeConnection returns null, the result is a one-item flow that emits only Dismissed
     * and then completes.
     */
    fun observeState(): Flow<BannerState> =
        otaManager.observeConnection(deviceId)?.asFlow()?.map { isAvailable ->
            if (isAvailable) {
                // Checked again on every true emission, so the banner shows only while the update
                // is still marked critical.
                if (otaManager.isFirmwareUpdateCritical(deviceId)) {
                    BannerState.Shown
                } else {
                    BannerState.Hidden
                }
            } else {
                BannerState.Pending
            }
        } ?: flowOf(BannerState.Dismissed)
}
