/*
 * Backs the forget-device dialog. Once the device repository reports ready, it looks up the device
 * by id and publishes a dialog title. On confirmation it disconnects the device, saves its
 * connection record in the background and publishes the result as a one-shot event. The state and
 * action interfaces split what the dialog observes from what it calls. The resolved device is
 * shared by the title, forget and logging paths and stays null until the ready signal arrives, so
 * forgetting before then skips the device commands but still saves and logs.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.forget

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.BuildFlavor
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.OneShot
import app.device.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * VM interface for dealing with Forget BT Device actions
 */
interface ForgetDeviceDialogViewModel {

    class Body(val app: Application, val deviceId: String) : AndroidViewModel(app),
        ForgetDeviceState, ForgetDeviceActions {
        /**
         * Holds the ready subscription and every save started by onForgetClicked; onCleared clears
         * it so none of them outlive the view model.
         */
        private val disposables = CompositeDisposable()

        private val repository = DeviceManager(app)
        private val eventManager = (app as BluetoothApplication).appComponent.appEventManager

        /**
         * Assigned only inside the ready callback; a deviceId the repository cannot find leaves it
         * null.
         */
        private var device: BaseDevice? = null

        /**
         * Each save result is wrapped in OneShot; a failed save is posted as OneShot(null), so
         * observers treat a null payload as the failure case.
         */
        private val forgetState = MutableLiveData<OneShot<RecentDevice>>()
        override fun getForgetState(): LiveData<OneShot<RecentDevice>> =
            forgetState

        private val title = MutableLiveData<String>()
        override fun getTitle(): LiveData<String> =
            title

        init {
            // Resolve the device and its dialog title once the repository reports ready
            repository.readyObservable
                .filter { it }
                .subscribe {
                    device = repository.findDevice(deviceId)
                    // Marshall builds put the device name into the title; if the device was not
                    // found, the name falls back to an empty string.
                    if (BuildFlavor.isMarshallBuild()) {
                        title.setValue(
                            ViewTranslationBridge.translateViewFormatted(
                                app.resources,
                                R.string.forget_device_title_named,
                                device?.deviceName ?: ""
                            )
                        )
                    } else {
                        title.setValue(
                            ViewTranslationBridge.translateViewKey(
                                app.resources,
                                R.string.forget_device_title
                            )
                        )
                    }
                }
                ?.let { disposables.add(it) }
        }


        override fun onCleared() {
            super.onCleared()
            disposables.clear()
        }

        override fun onDialogOpened() {
            logEvent("settings_forget_open")
        }

        override fun onCancelClicked() {
            logEvent("settings_forget_cancelled")
        }

        override fun onForgetClicked() {
            device?.let {
                // Decouple is sent only to devices that support coupled connections, while the
                // disconnected state is applied to every resolved device.
                if (it.stateController.isFeatureSupported(Feature.COUPLING_CONNECTION)) {
                    it.stateController.commands.decouple()
                }
                it.stateController.commands.onConnectionStateChanged(BaseDevice.ConnectionState.DISCONNECTED)
            }

            disposables.add(
                repository.saveDeviceConnection(deviceId, device)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ forgetState.postValue(OneShot(it)) }) {
                        forgetState.postValue(OneShot(null))
                    }
            )

            logEvent("settings_forget_clicked")
        }

        /**
         * Tags the event with the device subtype's event type, or null when no device has been
         * resolved yet.
         */
        private fun logEvent(eventName: String) =
            eventManager.logDeviceEvent(
                eventName,
                device?.subType?.toEventDeviceType()
            )

    }

    interface ForgetDeviceState {
        fun getForgetState(): LiveData<OneShot<RecentDevice>>
        fun getTitle(): LiveData<String>
    }

    interface ForgetDeviceActions {
        fun onForgetClicked()
        fun onCancelClicked()
        fun onDialogOpened()
    }
}
