/*
 * Backs a confirmation dialog about one device id: confirming updates stored data for that id
 * through `DeviceManager` and posts the id, while cancelling cleans up a looked-up device and then
 * reports the most recent device. `Body` implements both the `Actions` and the `Results`
 * interfaces, so the dialog calls the actions and observes the `LiveData` results on the same
 * object. Each result is wrapped in `OneShot` so an observer can take it only once. The cancel
 * chain runs on the io scheduler and posts on the main thread, and its subscription lives in
 * `disposables` until `onCleared`.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.utils.OneShot
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.preferences.AppPreferences

interface ConfirmationDialogViewModel {

    interface Actions {
        fun onConfirm()
        fun onCancel()
    }

    interface Results {
        val deviceResult: LiveData<OneShot<RecentDevice>>
        val deviceIdResult: LiveData<OneShot<String>>
    }

    class Body(
        app: Application,
        val deviceId: String,
    ) : AndroidViewModel(app),
        Actions,
        Results {

        /**
         * Holds the `onCancel` subscription so that `onCleared` can stop it before it posts to a
         * cleared model.
         */
        val disposables = CompositeDisposable()
        val deviceStore = DeviceManager(app)

        private val _deviceIdResult = MutableLiveData<OneShot<String>>()
        private val _deviceResult = MutableLiveData<OneShot<RecentDevice>>()

        override val deviceIdResult: LiveData<OneShot<String>>
            get() = _deviceIdResult
        override val deviceResult: LiveData<OneShot<RecentDevice>>
            get() = _deviceResult

        /**
         * Runs synchronously on the caller's thread, and setting `value` requires that thread to
         * be the main thread.
         */
        override fun onConfirm() {
            deviceStore.updateJettRawData(deviceId)
            _deviceIdResult.value = OneShot(deviceId)
        }

        override fun onCancel() {
            // If no device is found, nothing is subscribed and `deviceResult` gets no emission at
            // all, so the dialog must not wait on it in that case.
            val cachedDevice = deviceStore.findDevice("jettRawId")
            if (cachedDevice != null) {
                // The most recent device is read once the clean-up completes. On error, the cached
                // device id is cleared and a null OneShot is posted.
                disposables.add(
                    deviceStore.cleanUpRawJettData(cachedDevice)
                        .andThen(deviceStore.getMostRecentDevice())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { d -> _deviceResult.value = OneShot(d) },
                            {
                                AppPreferences(getApplication()).clearCachedDeviceId()
                                _deviceResult.value = OneShot(null)
                            }
                        )
                )
            }
        }

        override fun onCleared() {
            super.onCleared()
            // Disposing cancels a clean-up chain that is still running, so neither subscriber
            // lambda runs after the model is cleared.
            disposables.dispose()
        }
    }
}
