/*
 * Bridges a night-mode switch to the connected device in both directions. When the device
 * connects, and only if it supports both HDMI_SOURCE and NIGHT_MODE, the class subscribes to the
 * device's night-mode stream and then requests a read, so the device's current state reaches
 * notifyNightModeEnabled. A user toggle is written to the same LiveData first and then sent to the
 * device. Subscriptions go into the base class's disposables, which are cleared in onCleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bramevel.marshallbt.utils.Feature

import io.reactivex.functions.Consumer

interface NightModeViewModel {
    interface Inputs{
        fun onNightModeSwitched(isChecked: Boolean)
    }

    interface Outputs{
        val notifyNightModeEnabled: LiveData<Boolean>
    }

    class Body(app: Application, deviceId: String) : BaseDeviceViewModel(app, deviceId), Inputs, Outputs {
        val inputs: Inputs = this
        val outputs: Outputs = this

        private val _notifyNightModeEnabled = MutableLiveData<Boolean>()

        init {
            initDevice(deviceId)
        }

        /**
         * The value is stored before updateNightModeValue runs because that method reads it back
         * from the LiveData, so toggling to true sends setNightMode(true).
         */
        override fun onNightModeSwitched(isChecked: Boolean) {
            _notifyNightModeEnabled.value = isChecked
            updateNightModeValue()


        }

        override val notifyNightModeEnabled: LiveData<Boolean>
            get() = _notifyNightModeEnabled

        override fun onDeviceConnected() {
            setupNightMode()
        }

        private fun setupNightMode(){
            // Comparing with == true treats a missing device or controller (null) as unsupported,
            // so nothing is subscribed or read.
            if(getDevice()?.getBaseDeviceStateController()?.isFeatureSupported(Feature.HDMI_SOURCE) == true &&
                getDevice()?.getBaseDeviceStateController()?.isFeatureSupported(Feature.NIGHT_MODE) == true){
                // The observer is attached before readNightMode so the value the read produces has
                // a subscriber.
                initNightModeObserver()
                getDevice()?.getBaseDeviceStateController()?.inputs?.readNightMode()
            }
        }

        private fun initNightModeObserver(){
            getDevice()?.getBaseDeviceStateController()?.outputs?.nightMode?.subscribe(object : Consumer<Boolean>{
                // The parameter is nullable, and a null is passed through to the LiveData
                // unchanged.
                override fun accept(enabled: Boolean?) {
                    _notifyNightModeEnabled.value = enabled

                }
            })?.let {
                getDisposables().add(it)
            }
        }

        private fun updateNightModeValue(){
            getDevice()?.getBaseDeviceStateController()?.inputs?.setNightMode(
                notifyNightModeEnabled.value ?: false)
        }

        override fun onCleared() {
            super.onCleared()
            dispose()
        }

        private fun dispose(){
            getDisposables().clear()
        }
    }
}
