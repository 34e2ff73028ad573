/*
 * Listens, from construction on, to the application's service-bound stream, and on each true value
 * takes the device service and caches its bond, device-bond and adapter-state streams. Those
 * stream fields stay null until the first true value and keep their last values after a false one.
 */
package com.bramevel.marshallbt.manager

import android.content.Context
import com.bramevel.bleprotocol.connectionservice.api.classic.BondEvent
import com.bramevel.bleprotocol.connectionservice.api.classic.DeviceBondEvent
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.services.DeviceService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Observes [BluetoothApplication] service connection state
 * and exposes the [DeviceService] and its event streams.
 */
open class BaseManager constructor(context: Context) {
    private var disposable: Disposable? = null

    /**
     * Throws ClassCastException if the application context is not a BluetoothApplication.
     */
    protected val bluetoothApplication = context.applicationContext as BluetoothApplication
    @JvmField
    protected var deviceService: DeviceService? = null

    var connectionEvents: Observable<BondEvent>? = null
    var stateEvents: Observable<DeviceBondEvent>? = null
    var audioReady: Observable<Boolean>? = null

    @JvmField
    protected var serviceConnected = false

    val connectedObservable: Observable<Boolean> = bluetoothApplication.observeServiceBound()
    val readyObservable: Observable<Boolean> = bluetoothApplication.observeDeviceState()

    /**
     * Initializers and init run in declaration order, so connectedObservable is already set here.
     */
    init {
        initObservers()
    }

    /**
     * Subscribes to connected flag, if true - requests instances of
     * DeviceService and all event streams.
     */
    private fun initObservers() {
        disposable = connectedObservable.subscribe { value ->
            if (value) {
                deviceService = bluetoothApplication.deviceService
                connectionEvents = deviceService?.getBluetoothHelper()?.getBondEvents()
                stateEvents = deviceService?.getBluetoothHelper()?.getDeviceBondEvents()
                // If the service or helper is null, all three streams become null.
                audioReady = deviceService?.getBluetoothHelper()?.getAdapterStateEvents()
            }

            // Set after the streams are refreshed, so a true flag comes with fresh streams.
            serviceConnected = value
        }
    }

    /**
     * Disposes the service connection subscription
     */
    fun dispose() {
        // Leaves the cached service and streams in place.
        disposable?.dispose()
    }
}
