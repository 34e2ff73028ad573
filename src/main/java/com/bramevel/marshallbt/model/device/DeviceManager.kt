/*
 * Forwards device, equalizer, scanning and pairing requests to the DeviceService that BaseManager
 * holds. Each call goes through that nullable service, so before it connects the calls do nothing.
 * They then return null, or the fallback shown, such as an empty list or 0.
 */
package com.bramevel.marshallbt.model.device

import android.content.Context
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.marshallbt.model.BaseManager
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQPreset
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment

class DeviceManager(context: Context) : BaseManager(context) {

	fun getCurrentDevices(): List<BaseDevice> =
		deviceService?.currentDevices ?: mutableListOf<BaseDevice>()

	val systemBluetoothHelper: SystemBluetoothHelper?
		get() = deviceService?.systemBluetoothHelper

	/**
	 * Returns null until a true service-connected value has been seen; a null id is passed on as
	 * an empty string rather than skipped.
	 */
	fun getDeviceFromId(deviceId: String?): BaseDevice? =
		if (isBound)
			deviceService?.getDeviceFromId(deviceId ?: "")
		else
			null

	/**
	 * Returns 0 when no service is cached, which Android treats as no resource.
	 */
	fun getImageResourceId(deviceId: String, imageSize: DeviceService.DeviceImageType): Int {
		return deviceService?.getImageResourceId(deviceId, imageSize) ?: 0
	}

	fun getOnboardingFragment(deviceId: String?): BaseOnboardingContainerFragment? {
		return deviceService?.getOnboardingFragment(deviceId)
	}

	fun removeDevice(device: BaseDevice) = deviceService?.removeDevice(device)

	fun updateDeviceName(id: String, newName: String) = deviceService?.updateDeviceName(id, newName)

	fun getEqualizerPresetTypes(device: BaseDevice) = deviceService?.getEqualizerPresetTypes(device)

	fun getEqualizerPresetByIndex(device: BaseDevice, index: Int) =
		deviceService?.getEqualizerPresetByIndex(device, index)

	fun saveCustomEqualizerPreset(device: BaseDevice, customEqualizerPreset: EQData) =
		deviceService?.saveCustomEqualizerPreset(device, customEqualizerPreset)

	/**
	 * Falls back to index 0 when no service is cached, which cannot be told apart from the first
	 * preset's index.
	 */
	fun getIndexOfEqualizerPreset(device: BaseDevice, equalizerPreset: EQPreset) =
		deviceService?.getIndexOfEqualizerPreset(device, equalizerPreset) ?: 0

	fun getEqualizerPresetType(device: BaseDevice, eqData: EQData) =
		deviceService?.getEqualizerPresetType(device, eqData)

	fun startPeriodicScan() = deviceService?.startPeriodicScan()

	/**
	 * When disallowing, scanning is stopped before the flag is cleared; allowing only sets the
	 * flag and starts no scan here.
	 */
	fun setScanAllowed(isAllowed: Boolean) {
		deviceService?.apply {
			if (!isAllowed) {
				stopScanForDevices()
			}

			setScanAllowed(isAllowed)
		}
	}

	fun switchDevice(device: BaseDevice) = deviceService?.switchDevice(device)

	fun forgetDevice(device: BaseDevice) = deviceService?.forgetDevice(device)

	fun cancelPairing(device: BaseDevice) = deviceService?.cancelPairing(device)
}
