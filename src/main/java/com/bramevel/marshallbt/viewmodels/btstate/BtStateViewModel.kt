/*
 * Exposes whether system Bluetooth is available as LiveData. Once the discovery manager reports
 * its service ready, the view model subscribes to the device manager's Bluetooth state stream and
 * copies each emitted value into that LiveData. getBTEnabled gives a one-off synchronous read
 * instead, and onCleared releases the discovery manager and both subscriptions.
 */
package com.bramevel.marshallbt.viewmodels.btstate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.model.discovery.DeviceDiscoveryManager
import io.reactivex.disposables.Disposable

interface BtStateViewModel {
    interface Outputs {
        fun isBtAvailable(): MutableLiveData<Boolean>
    }

    class Body(application: Application) : ViewModel(), Outputs {
        var outputs: Outputs = this

        private val isBtAvailable = MutableLiveData<Boolean>()

        private val deviceManager = DeviceManager(application)

        private val deviceDiscoveryManager = DeviceDiscoveryManager(application)

        private var btStateDisposable: Disposable? = null

        private var serviceReadyDisposable: Disposable? = null

        override fun isBtAvailable(): MutableLiveData<Boolean> {
            return isBtAvailable
        }

        init {
            serviceReadyDisposable = deviceDiscoveryManager.isServiceReady()
                .subscribe { serviceConnected ->
                    if (serviceConnected) {
                        initObservers()
                    }
                }
        }

        /**
         * Falls back to false when the device manager has no system Bluetooth helper.
         */
        fun getBTEnabled() = deviceManager.systemBluetoothHelper?.isSystemBluetoothEnabled() ?: false

        override fun onCleared() {
            dispose()
        }

        private fun initObservers() {
            // When the device manager exposes no state stream, nothing is subscribed and the
            // LiveData is never set here.
            btStateDisposable = deviceManager.systemBtState?.let { publisher ->
                publisher.subscribe {
                    isBtAvailable().value = it
                }
            }
        }

        private fun dispose() {
            deviceDiscoveryManager.dispose()
            serviceReadyDisposable?.dispose()
            btStateDisposable?.dispose()
        }
    }
}
