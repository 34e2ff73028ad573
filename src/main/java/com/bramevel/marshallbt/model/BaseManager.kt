/*
 * Base for managers that reach the application's DeviceService. On construction it subscribes to
 * the application's service-connected stream. Each true value caches the service and its system
 * Bluetooth bond and enable streams. Every value updates isBound, so subclasses see a null
 * deviceService and a false isBound until the first true arrives. dispose ends that subscription.
 */
package com.bramevel.marshallbt.model

import android.content.Context
import com.bramevel.bleprotocol.connectionservice.api.classic.BondEvent
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.services.DeviceService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

abstract class BaseManager(context: Context) {
	private val bluetoothApplication: BluetoothApplication =
		context.applicationContext as BluetoothApplication
	private var serviceConnectionDisposable: Disposable? = null
	protected var deviceService: DeviceService? = null
	private val isServiceReady: Observable<Boolean> = bluetoothApplication.isServiceReady()
	private val isServiceConnected: Observable<Boolean> = bluetoothApplication.isServiceConnected()
	protected var isBound = false
	var systemBtState: Observable<Boolean>? = null
	var systemBondingState: Observable<BondEvent>? = null

	init {
		initObservers()
	}

	fun isServiceConnected(): Observable<Boolean> = isServiceConnected

	fun dispose() {
		serviceConnectionDisposable?.dispose()
	}

	fun isServiceReady(): Observable<Boolean> = isServiceReady

	private fun initObservers() {
		serviceConnectionDisposable = isServiceConnected
			.subscribe {
				if (it) {
					deviceService = bluetoothApplication.deviceService
					systemBondingState = deviceService?.systemBluetoothHelper?.notifyBtClassicBondState()
					systemBtState = deviceService?.systemBluetoothHelper?.notifyIsGlobalBtEnabled()
				}

				// Set after the caching above, so a true isBound means deviceService was already
				// fetched; a false value clears isBound but keeps the old references.
				isBound = it
			}
	}
}
