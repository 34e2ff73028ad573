/*
 * Backs the Android 14 warning dialog for the device whose id comes from the navigation args. Once
 * the device repository reports ready, it looks up that device, publishes its name and logs that
 * the dialog was shown. When the user continues, it emits the device as a OneShot event. The
 * lookup stores the device in `device`, which onContinueClicked reads, so a click before the
 * repository is ready emits nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.device.DeviceManager
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class Android14InfoViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val appEventManager: ApplicationEventManager,
) : AndroidViewModel(application) {
    val disposables = CompositeDisposable()

    val deviceId: String = Android14InfoDialogArgs.fromSavedStateHandle(savedStateHandle).deviceId
    val repository = DeviceManager(application)

    /**
     * Null until a ready emission finds a device for deviceId, and it stays null if no device
     * matches.
     */
    private var device: BaseDevice? = null

    private val mutableDeviceName = MutableLiveData<String>()
    val deviceName: LiveData<String>
        get() = mutableDeviceName
    private val mutableDeviceEvent = MutableLiveData<OneShot<BaseDevice>>()
    val deviceEvent: LiveData<OneShot<BaseDevice>>
        get() = mutableDeviceEvent

    init {
        disposables.add(
            repository.readyObservable
                .filter { it }
                .subscribe {
                    device = repository.findDevice(deviceId)
                    device?.let {
                        // This uses postValue because the subscription has no observeOn and may
                        // run off the main thread.
                        mutableDeviceName.postValue(it.deviceName)
                        appEventManager.logDeviceEvent(
                            "android_14_warning_dialog_shown",
                            it.subType.toEventDeviceType()
                        )
                    }
                }
        )
    }

    fun onContinueClicked() {
        // The event is logged even when device is null, and then the device type passed is null.
        appEventManager.logDeviceEvent("android_14_continue", device?.subType?.toEventDeviceType())

        device?.let {
            Timber.i("Try to connect to ${it.deviceName} on A14")
            // Assigning value directly requires the main thread.
            mutableDeviceEvent.value = OneShot(it)
        } ?: run {
            Timber.d("Don't have target device, is it really possible?")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends the repository subscription so the lookup no longer runs.
        disposables.dispose()
    }
}
