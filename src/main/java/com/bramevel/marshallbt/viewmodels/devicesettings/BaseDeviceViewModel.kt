package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.ViewFlowController
import app.device.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseDeviceViewModel(val app: Application, val deviceId: String) : AndroidViewModel(app) {
    private var deviceManager: DeviceManager = DeviceManager(app)
    private var _device: BaseDevice? = null
    private var connectionDisposable: Disposable? = null
    private val _notifyViewChanged = MutableLiveData<ViewFlowController.ViewType>()
    /**
     * Public so that subclasses can add their own subscriptions, which onCleared then ends.
     */
    val disposables = CompositeDisposable()

    /** The current device instance (null if the device was not found) */
    val device: BaseDevice?
        get() = _device

    val notifyViewChanged: LiveData<ViewFlowController.ViewType>
        get() = _notifyViewChanged

    /**
     * Initializes the device and sets up connection monitoring.
     */
    fun initDevice(deviceId: String) {
        // Nothing in this class calls initDevice. The device stays null until a subclass calls it
        // and the service reports ready.
        val serviceDisposable = deviceManager.readyObservable
            .filter { it }
            .subscribe {
                // The lookup runs again on every true emission, and each one that finds a device
                // replaces the previous connection subscription.
                _device = deviceManager.findDevice(deviceId)
                if (_device != null) {
                    initConnectionObserver()
                } else {
                    onDeviceUnavailable()
                }
            }
        serviceDisposable?.let { disposables.add(it) }
    }

    /**
     * Observes device connection state changes.
     */
    private fun initConnectionObserver() {
        // Without a connectionState publisher, neither onDeviceConnected nor onDeviceDisconnected
        // is ever called.
        connectionDisposable?.let { disposables.remove(it) }
        connectionDisposable = null
        _device?.baseDeviceStateController?.status?.observeConnectionState()?.let { connectionStatePublisher ->
            val disposable = connectionStatePublisher.subscribe { connectionState ->
                when (connectionState) {
                    BaseDevice.ConnectionState.CONNECTED -> onDeviceConnected()
                    BaseDevice.ConnectionState.DISCONNECTED -> onDeviceDisconnected()
                    else -> {}
                }
            }
            connectionDisposable = disposable
            disposable?.let { disposables.add(it) }
        }
    }

    /**
     * Called when the device connects successfully.
     */
    abstract fun onDeviceConnected()

    /**
     * Called when the device disconnects.
     * Default implementation navigates back to home screen.
     * Subclasses can override for custom behavior.
     */
    open fun onDeviceDisconnected() {
        _notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
    }

    /**
     * Called when the device is unavailable (not found).
     * Default implementation navigates back to home screen.
     */
    open fun onDeviceUnavailable() {
        _notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
    }

    /**
     * Notify the view layer to change to a different screen.
     */
    protected fun notifyViewChanged(viewType: ViewFlowController.ViewType) {
        _notifyViewChanged.value = viewType
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every subscription, subclass ones included, so no callback runs after
        // the ViewModel is cleared.
        disposables.clear()
    }
}
