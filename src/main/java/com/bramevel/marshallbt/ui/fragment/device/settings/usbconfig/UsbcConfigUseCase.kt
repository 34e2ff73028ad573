/*
 * Streams USB configuration states and stores edits. observeState emits a default state first. If
 * the repository is enabled, it then emits one state for each value read, and each of those states
 * is given saveAndPublish, which stores the config and logs it for the device.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.repository.characteristic.UsbConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UsbcConfigUseCase(
    private val usbConfigRepo: UsbConfigRepository,
    private val baseDevice: BaseDevice,
    private val appEventManager: ApplicationEventManager,
) {
    fun observeState(): Flow<UsbConfigState> =
        flow {
            // When the repository is disabled, this state with its no-op callback is the only
            // emission.
            emit(UsbConfigState(UsbConfigData()))
            if (usbConfigRepo.isEnabled()) {
                usbConfigRepo.read().collect {
                    emit(UsbConfigState(data = it, onUpdate = ::saveAndPublish, enabled = false))
                }
            }
        }

    private fun publishEvent(config: UsbConfigData) {
        appEventManager.logUsbConfig(config, baseDevice)
    }

    private fun saveAndPublish(config: UsbConfigData) {
        usbConfigRepo.setUsbConfig(config)
        publishEvent(config)
    }
}
