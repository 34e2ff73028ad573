/*
 * Provides a view model that looks up a device by id once the device manager reports ready, and on
 * request runs the manager's cleanup for that device and then publishes the most recent remaining
 * device as a one-shot result. The lookup is started from the ready stream in init, and
 * forgetDevice depends on that lookup having finished. Both subscriptions are kept in one
 * CompositeDisposable, which is cleared when the view model is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device2.DeviceManager as DeviceCleanupHelper
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.OneShot
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.device.DeviceManager
import app.preferences.AppPreferences

interface UpdateContinueViewModel {
    interface ContinueActions {
        fun forgetDevice()
    }

    interface DeviceResultSource {
        val devices: LiveData<OneShot<RecentDevice?>?>
    }

    class Body(app: Application, val deviceId: String) : AndroidViewModel(app), ContinueActions,
        DeviceResultSource {
        /**
         * Stays null until the ready stream emits true and findDevice runs, and it may stay null
         * if findDevice finds nothing; forgetDevice stops early while it is null.
         */
        private var device: BaseDevice? = null
        val applicationContext: Application
        private val repository: DeviceManager
        private val disposables: CompositeDisposable
        private val cleanupHelper: DeviceCleanupHelper
        private val deviceResults: MutableLiveData<OneShot<RecentDevice?>?>

        init {
            applicationContext = app
            disposables = CompositeDisposable()
            repository = DeviceManager(app)
            cleanupHelper = DeviceCleanupHelper(app)
            deviceResults = MutableLiveData()
            // Look the device up once the manager reports ready
            val readySubscription: Disposable? = repository.readyObservable
                .filter { ready: Boolean -> ready }
                .subscribe { device = repository.findDevice(deviceId) }
            // Keeping the subscription in disposables lets onCleared stop it if the manager never
            // becomes ready.
            if (readySubscription != null) {
                disposables.add(readySubscription)
            }
        }

        override val devices: LiveData<OneShot<RecentDevice?>?>
            get() = deviceResults

        override fun forgetDevice() {
            // This runs before the null check on device, so scanning is stopped even when the
            // lookup has not finished yet.
            if (cleanupHelper.isConnected) {
                cleanupHelper.stopScanning()
            }

            device ?: return

            // The cleanup runs first, and the most recent device is fetched only after it
            // completes; the whole chain is subscribed on the io scheduler, which is why results
            // are sent with postValue.
            val forgetDeviceResultSource: Single<RecentDevice> =
                repository.cleanUpRawJettData(device!!)
                    .andThen(repository.getMostRecentDevice())
                    .subscribeOn(Schedulers.io())

            // On success, observers get the most recent device. On any error, the cached device id
            // is cleared and a null one-shot is posted, so observers get a result either way.
            disposables.add(
                forgetDeviceResultSource.subscribe(
                    { recentDevice -> deviceResults.postValue(OneShot<RecentDevice?>(recentDevice)) },
                    { throwable ->
                        AppPreferences(getApplication<Application>()).clearCachedDeviceId()
                        deviceResults.postValue(OneShot<RecentDevice?>(null))
                    })
            )
        }

        override fun onCleared() {
            super.onCleared()
            // Disposes the ready subscription and any forget chain still running.
            disposables.clear()
        }
    }
}
