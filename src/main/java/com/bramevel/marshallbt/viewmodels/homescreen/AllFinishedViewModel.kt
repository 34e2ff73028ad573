/*
 * Gives the onboarding-finished screen two values for one device: its name and its onboarding
 * image resource. Body looks the device up once, when it is built, through a DeviceManager it
 * creates itself. Both values are worked out again on each read, so they follow the device's
 * current state rather than a stored copy.
 */
package com.bramevel.marshallbt.viewmodels.homescreen

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.services.DeviceService

interface AllFinishedViewModel {
    interface Outputs {
        val deviceName: String?
        val onboardingFinishedImageId: Int
    }

    class Body(application: Application, deviceId: String) :
        AndroidViewModel(application),
        Outputs {

        val deviceId: String = deviceId
        val outputs: Outputs = this

        val deviceManager = DeviceManager(application)
        /**
         * The lookup runs once; if no device matches deviceId, this stays null and deviceName then
         * returns null.
         */
        private var device: BaseDevice? = deviceManager.getDeviceFromId(this.deviceId)

        override val deviceName: String?
            get() {
                // Null if the device, its state controller, its outputs or its current speaker
                // info is missing.
                return device?.baseDeviceStateController?.outputs?.speakerInfoCurrentValue?.deviceName
            }
        /**
         * Asked again from deviceManager on every read; it does not need the device lookup to
         * succeed.
         */
        override val onboardingFinishedImageId: Int
            get() = deviceManager.getImageResourceId(deviceId, DeviceService.DeviceImageType.ONBOARDING)
    }
}
