/*
 * Finds a device by id and turns its connection state into callbacks and events. initDevice waits
 * until the device manager reports ready, then looks up the device, publishes it to deviceFlow,
 * and either subscribes to its connection state or reports UNAVAILABLE. CONNECTED calls the
 * subclass's onConnected, while DISCONNECTED posts a one-shot event that
 * BaseDeviceSettingsFragment consumes. Every subscription is added to disposables, which onCleared
 * disposes.
 */
package com.bramevel.marshallbt.ui.fragment.device.base

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceManager
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.OneShot
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@StabilityInferred(parameters = 0)
abstract class BaseDeviceViewModel(
    val app: Application,
    val deviceId: String,
) : AndroidViewModel(app) {
    private var deviceManager = DeviceManager(app)

    protected var aemManager: ApplicationEventManager =
        (app as BluetoothApplication).appComponent.appEventManager

    var device: BaseDevice? = null
        private set

    private val deviceState = MutableStateFlow<BaseDevice?>(null)
    protected val deviceFlow: StateFlow<BaseDevice?> = deviceState.asStateFlow()

    val disposables = CompositeDisposable()

    abstract fun onConnected()

    private val mutableEventLiveData = MutableLiveData<OneShot<DeviceEvent>>()
    val eventLiveData: LiveData<OneShot<DeviceEvent>>
        get() = mutableEventLiveData

    private fun observeConnectionState() {
        // Each link is null-safe, so a device without a state controller or status subscribes to
        // nothing and reports no events.
        device?.stateController?.status?.observeConnectionState()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                when (it) {
                    BaseDevice.ConnectionState.CONNECTED -> onConnected()
                    // Any other state, such as an intermediate one, is ignored.
                    BaseDevice.ConnectionState.DISCONNECTED -> onDisconnected()
                    else -> {
                        // ble state not handled
                    }
                }
            }
            ?.let { disposables.add(it) }
    }

    /**
     * The lookup uses this parameter rather than the constructor's deviceId. Each true emission
     * from readyObservable repeats the lookup and adds another connection-state subscription.
     */
    fun initDevice(deviceId: String) {
        deviceManager.readyObservable
            .filter { ready -> ready }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                device = deviceManager.findDevice(deviceId)
                // The flow also receives null when no device is found, so collectors see the
                // failed lookup.
                deviceState.value = device
                device?.run {
                    observeConnectionState()
                } ?: run { onUnavailable() }
            }
            ?.let { disposables.add(it) }
    }

    open fun onDisconnected() {
        // Setting value requires the main thread, which holds here because both callers run after
        // observeOn(mainThread).
        mutableEventLiveData.value = OneShot(DeviceEvent.DISCONNECTED)
    }

    open fun onUnavailable() {
        mutableEventLiveData.value = OneShot(DeviceEvent.UNAVAILABLE)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
