/*
 * Backs the screen shown after a forced Jett update. Once its own DeviceManager reports ready, it
 * looks up the device. Forgetting the device clears the device's raw data and then reports the
 * most recent device, and dismissing the screen signals that it should close. Results go out as
 * one-shot LiveData events.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.OneShot
import app.device.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.preferences.AppPreferences

/**
 * Jett force OTA error ViewModel
 */
interface JettForceOtaErrorViewModel {
    /**
     * User actions on the OTA error screen
     */
    interface ErrorActions {
        fun forgetDevice()
        fun onDismiss()
    }

    /**
     * States exposed to UI
     */
    interface ErrorStates {
        val recentDeviceEvents: LiveData<OneShot<RecentDevice?>>
        val finishEvents: LiveData<OneShot<Unit>>
    }

    /**
     * Built by JettForceOtaErrorViewModelFactory with the device id; it creates its own
     * DeviceManager instead of receiving one.
     */
    class Body(
        val app: Application,
        val deviceId: String
    ) : AndroidViewModel(app), ErrorActions, ErrorStates {

        private val disposables = CompositeDisposable()
        private val deviceManager = DeviceManager(app)
        /**
         * Null until readyObservable emits true, and looked up again on each true emission.
         */
        private var device: BaseDevice? = null

        private val _recentDeviceEvents = MutableLiveData<OneShot<RecentDevice?>>()
        override val recentDeviceEvents: LiveData<OneShot<RecentDevice?>> =
            _recentDeviceEvents

        private val _finishEvents = MutableLiveData<OneShot<Unit>>()
        override val finishEvents: LiveData<OneShot<Unit>> = _finishEvents

        init {
            disposables.add(
                deviceManager.readyObservable
                    .filter { it }
                    .subscribe {
                        device = deviceManager.findDevice(deviceId)
                    }
            )
        }

        /**
         * Does nothing while device is null, so a call made before the manager is ready is
         * dropped. Cleanup runs first and then the most recent device is fetched, both on io.
         * Success posts that device; any error clears the cached device id and posts null.
         */
        override fun forgetDevice() {
            // Clean up the saved device; on failure clear the cached device id
            device?.let { device ->
                disposables.add(
                    deviceManager.cleanUpRawJettData(device)
                        .andThen(deviceManager.getMostRecentDevice())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ recentDevice ->
                            _recentDeviceEvents.postValue(OneShot(recentDevice))
                        }, {
                            AppPreferences(getApplication()).clearCachedDeviceId()
                            _recentDeviceEvents.postValue(OneShot(null))
                        })
                )
            }
        }

        override fun onDismiss() {
            // Uses setValue, so it must be called on the main thread.
            _finishEvents.value = OneShot(Unit)
        }

        override fun onCleared() {
            super.onCleared()
            disposables.clear()
        }
    }
}
