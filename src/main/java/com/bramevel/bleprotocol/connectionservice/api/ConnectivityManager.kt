/*
 * Turns the shared GattHandler's connection states into connectionStateStream for one device at a
 * time, adding CONNECTED_REGISTERED once the service wrappers are built and clearing the wrappers
 * on DISCONNECTED. Characteristic reads and changes from the handler go to each registered wrapper
 * whose matchesService accepts the characteristic. Bond, pairing-request and adapter-off events
 * from SystemBluetoothHelper are passed on to the handler, and bondEventStream reports a bond of
 * the current device or a fast bond failure seen while connecting. connectWithScan scans until the
 * device is found and then calls connectDevice. The flags set by enableServiceRediscovery and
 * enableGattCacheRefresh apply to the next connectDevice call only.
 */
package com.bramevel.bleprotocol.connectionservice.api

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import app.deviceinfo.DeviceInfoService
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BleBondEvent
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.detectFastBondFailureOnce
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseServiceWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.BatteryServiceWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ZoundCharacteristicHub
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.bleprotocol.connectionservice.utils.AutoConnectionData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Connects one BLE device at a time through the shared [GattHandler], and once its services are
 * discovered registers the service wrappers that read, write and observe its characteristics.
 */
class ConnectivityManager(
    val context: Context,
    private val systemBluetoothHelper: SystemBluetoothHelper,
    val renmeZoManager: RenmeZoManager
) {
    /**
     * Taken from ConnectionStateHolder rather than created here, so the handler's state and
     * streams are shared with every other user of that holder.
     */
    private val gattHandler: GattHandler = ConnectionStateHolder.gattHandler
    /**
     * Answers which SdkFeature a device type supports; connectDevice asks it about CTKD and
     * MTU_NEGOTIATION before each connection.
     */
    private val featureManager = FeatureManager()
    /**
     * Holds the subscriptions made in init, so they all live as long as this manager.
     */
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject seeded with DISCONNECTED, so a new subscriber gets the current state at
     * once and isDeviceConnected can read its value before any GATT event arrives.
     */
    private val connectionStateSubject = BehaviorSubject.createDefault(BLEDevice.ConnectionState.DISCONNECTED)
    /**
     * A PublishSubject, so a subscriber sees only bond events that come after it subscribes;
     * earlier SUCCESS or FAILURE events are not replayed.
     */
    private val bondEventSubject = PublishSubject.create<BleBondEvent>()
    /**
     * The pending scan-then-connect chain of connectWithScan. It is disposed before a new scan
     * starts and on disconnect, so an old scan can never call connectDevice later.
     */
    private var scanDisposable: Disposable? = null
    /**
     * Only one fast-bond-failure watch runs at a time; observeBondFailure disposes the previous
     * one before starting another.
     */
    private var bondFailureDisposable: Disposable? = null
    /**
     * One-shot request; connectDevice passes it to the handler and then resets it, so a second
     * connection without a new request does not rediscover services.
     */
    private var serviceRediscoveryRequested = false
    /**
     * One-shot like serviceRediscoveryRequested: set by enableGattCacheRefresh, read once by
     * connectDevice, then cleared.
     */
    private var gattCacheRefreshRequested = false
    /**
     * Keeps the scan type and auto-connection choice of the last connectDevice call;
     * autoConnectionEnabled is what is passed to the handler's connect.
     */
    private val autoConnectionData = AutoConnectionData()

    /**
     * Set only after services are discovered and only when the handler reports a zound service
     * UUID; null otherwise, and reset to null on DISCONNECTED.
     */
    var zoundWrapper: ZoundCharacteristicHub? = null
        private set
    /**
     * Built on each service discovery and cleared on DISCONNECTED, so callers must expect null
     * between connections.
     */
    var batteryServiceWrapper: BatteryServiceWrapper? = null
        private set
    /**
     * Same lifetime as batteryServiceWrapper: present from registration until the next
     * DISCONNECTED.
     */
    var deviceServiceWrapper: DeviceInfoService? = null
        private set

    /**
     * Connection states of the current device; CONNECTED_REGISTERED follows
     * CONNECTED_SERVICES_DISCOVERED once the service wrappers are registered.
     */
    val connectionStateStream: Observable<BLEDevice.ConnectionState> = connectionStateSubject

    /**
     * Bond results of the current device: SUCCESS when it bonds, FAILURE when bonding fails at once.
     */
    val bondEventStream: Observable<BleBondEvent> = bondEventSubject

    /**
     * These subscriptions are made once, at construction, and are never replaced, so every later
     * connection uses the same routes from the handler and the system helper.
     */
    init {
        // Each handler state goes through onGattConnectionState, which may add
        // CONNECTED_REGISTERED or clear wrappers before the state reaches subscribers.
        disposables.add(gattHandler.getConnectionState().subscribe { onGattConnectionState(it) })
        // A characteristic read is routed to the wrappers as onIndicationReceived; when no wrapper
        // is registered or none matches, the read is dropped.
        disposables.add(gattHandler.getCharacteristicReads().subscribe { characteristic ->
            serviceWrappersFor(characteristic).forEach { it.onIndicationReceived(characteristic) }
        })
        // A characteristic change (notification) goes to onNotificationReceived of each matching
        // wrapper, in the order zound, battery, device info.
        disposables.add(gattHandler.getCharacteristicChanges().subscribe { characteristic ->
            serviceWrappersFor(characteristic).forEach { it.onNotificationReceived(characteristic) }
        })
        // Every bond event is first handed to the handler, whatever device or state it concerns;
        // only then is it checked for the current device.
        disposables.add(systemBluetoothHelper.getBondEvents().subscribe { bondEvent ->
            gattHandler.onBondEvent(bondEvent)
            // SUCCESS is emitted only for BOND_BONDED on the current device's dynamicAddress;
            // bonds of other devices and BONDING or NONE states reach the handler but produce no
            // event, and with no current device nothing is emitted.
            if (bondEvent.bondState == BluetoothDevice.BOND_BONDED &&
                bondEvent.address == ConnectionStateHolder.currentDevice?.dynamicAddress
            ) {
                // This is the only place SUCCESS is emitted; FAILURE comes from
                // observeBondFailure.
                bondEventSubject.onNext(BleBondEvent(bondEvent.address, BleBondEvent.BleBondState.SUCCESS))
            }
        })
        // Pairing requests are passed on without filtering by device.
        disposables.add(systemBluetoothHelper.getPairingRequestEvents().subscribe {
            gattHandler.onPairingRequestReceived(it)
        })
        // The filter keeps only false values, so only the adapter being switched off reaches the
        // handler; switching it on is ignored here.
        disposables.add(systemBluetoothHelper.getAdapterStateEvents().filter { !it }.subscribe {
            gattHandler.onGlobalBtDisabled()
        })
    }

    fun getFeatureManager(): FeatureManager = featureManager

    fun getCurrentDevice(): BLEDevice? = ConnectionStateHolder.currentDevice

    /**
     * The three connected states count as connected; DISCONNECTED, TIMEOUT and any other state
     * count as not connected.
     */
    fun isDeviceConnected(): Boolean = when (connectionStateSubject.value) {
        BLEDevice.ConnectionState.CONNECTED,
        BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED,
        BLEDevice.ConnectionState.CONNECTED_REGISTERED -> true
        else -> false
    }

    /**
     * Emits the address of a device whose GATT cache was refreshed with the hidden API.
     */
    fun getGattRefreshHackStream(): Observable<String> = gattHandler.getGattRefreshHackUsed()

    /**
     * The next connection checks Service Changed and discovers the services again.
     */
    fun enableServiceRediscovery() {
        // Applies to the next connectDevice call, whether it is called directly or after a scan.
        serviceRediscoveryRequested = true
    }

    /**
     * The next connection refreshes the GATT cache before discovering services.
     */
    fun enableGattCacheRefresh() {
        // Applies to the next connectDevice call, which then clears it.
        gattCacheRefreshRequested = true
    }

    /**
     * Connects to the device at the address it advertised last.
     */
    fun connectDevice(device: BLEDevice, scanType: DiscoveryManager.ScanType, userTriggered: Boolean) {
        Timber.i("connectDevice $device, user triggered: $userTriggered")
        // Stored before the address lookup, so even a connection that ends early on a missing
        // device leaves this data updated.
        autoConnectionData.scanType = scanType
        // A user-triggered connection turns auto connection off and an automatic one turns it on,
        // e.g. userTriggered = true gives autoConnectionEnabled = false for the handler's connect.
        autoConnectionData.autoConnectionEnabled = !userTriggered
        // The device becomes current before the lookup, so a failed lookup still leaves it as the
        // current device that bond events are compared with.
        ConnectionStateHolder.currentDevice = device
        // When runSafely gives no device, the method returns here without connecting and without
        // clearing the rediscovery and cache-refresh flags, so they stay set for the next attempt.
        val bluetoothDevice = runSafely { systemBluetoothHelper.getRemoteDevice(device.dynamicAddress) } ?: return
        // A bond is counted as pending only for a type with CTKD that is not yet bonded; an
        // already bonded device gives false, so no failure watch starts and the handler is told no
        // bond is pending.
        val bondPending = featureManager.isFeatureSupported(device.type, SdkFeature.CTKD) &&
                bluetoothDevice.bondState != BluetoothDevice.BOND_BONDED
        // The failure watch starts before connect so that a bond failure during connection is
        // seen.
        if (bondPending) observeBondFailure(bluetoothDevice)
        // Argument order matters: the handler takes auto connection, MTU negotiation, service
        // rediscovery, cache refresh and bond pending in this order.
        gattHandler.connect(
            context,
            bluetoothDevice,
            autoConnectionData.autoConnectionEnabled,
            featureManager.isFeatureSupported(device.type, SdkFeature.MTU_NEGOTIATION),
            serviceRediscoveryRequested,
            gattCacheRefreshRequested,
            bondPending
        )
        // Both flags are cleared only after connect has read them, which makes each request last
        // for a single connection.
        serviceRediscoveryRequested = false
        gattCacheRefreshRequested = false
    }

    /**
     * Scans for the device first, since its address may have changed, then connects to it.
     * Ends in TIMEOUT when the device is not found in time.
     */
    fun connectWithScan(scanType: DiscoveryManager.ScanType, device: BLEDevice, userTriggered: Boolean) {
        // Cancels any earlier scan-then-connect chain first, which also runs its doFinally and
        // stops that scan.
        scanDisposable?.dispose()
        // The device is current during the scan, so bond events for its address are already
        // matched before it is found.
        ConnectionStateHolder.currentDevice = device
        // Tells the handler a scan-based connection has begun; onConnectWithScanTimeout ends it on
        // the error path.
        gattHandler.onConnectWithScanStarted()
        // The first matching device wins; with none within CONNECTION_TIMEOUT ms the timeout fails
        // the chain. doFinally stops the scan on success, error or dispose, and the found device
        // is held for CONNECTION_START_DELAY_AFTER_STOP_SCAN ms after that before connectDevice
        // runs on the main thread.
        scanDisposable = Observable.create<BLEDevice> { emitter ->
            // Subscribed before the scan starts, as a scan may report the device at once.
            emitter.setDisposable(DiscoveryManager.getNewDevices().filter { it == device }.subscribe(emitter::onNext))
            DiscoveryManager.startScan(scanType, device.staticAddress)
        }
            .firstOrError()
            .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .doFinally { DiscoveryManager.stopScan() }
            .flatMap { found ->
                Completable.timer(CONNECTION_START_DELAY_AFTER_STOP_SCAN, TimeUnit.MILLISECONDS)
                    .toSingleDefault(found)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found ->
                connectDevice(found, scanType, userTriggered)
            }, { error ->
                Timber.w("Device $device not found: ${error.message}")
                // Any failure of the chain, a timeout or an error from the scan stream, ends here.
                // Disposing scanDisposable raises no error, so disconnectCurrentDevice during a
                // scan emits no TIMEOUT.
                gattHandler.onConnectWithScanTimeout()
                // TIMEOUT goes only to this manager's stream and does not come from the handler;
                // the next handler state replaces it.
                connectionStateSubject.onNext(BLEDevice.ConnectionState.TIMEOUT)
            })
    }

    fun disconnectCurrentDevice() {
        // Cancelling the scan first keeps a device found later from being connected after this
        // disconnect.
        scanDisposable?.dispose()
        gattHandler.disconnect()
    }

    private fun observeBondFailure(device: BluetoothDevice) {
        // Only one watch runs at a time; a second connection attempt replaces the first watch.
        bondFailureDisposable?.dispose()
        // The watch ends after one result: success means a fast bond failure was seen and FAILURE
        // is emitted, while an error means none was seen and is only logged, with no event.
        bondFailureDisposable = context.detectFastBondFailureOnce(device)
            .subscribe({
                bondEventSubject.onNext(BleBondEvent(device.address, BleBondEvent.BleBondState.FAILURE))
            }, { Timber.d("No fast bond failure for ${device.address}") })
    }

    private fun onGattConnectionState(state: BLEDevice.ConnectionState) {
        Timber.d("GATT connection state: $state")
        // The state order is fixed: subscribers see CONNECTED_SERVICES_DISCOVERED, then the
        // wrappers are built, then CONNECTED_REGISTERED, so anyone waiting for REGISTERED can use
        // the wrapper fields.
        when (state) {
            BLEDevice.ConnectionState.CONNECTED_SERVICES_DISCOVERED -> {
                // Emitted before registration, so at this state the wrapper fields may still be
                // null or hold the previous values.
                connectionStateSubject.onNext(state)
                registerServiceWrappers()
                // Emitted only after registerServiceWrappers returns; this state does not come
                // from the handler.
                connectionStateSubject.onNext(BLEDevice.ConnectionState.CONNECTED_REGISTERED)
            }
            BLEDevice.ConnectionState.DISCONNECTED -> {
                // Wrappers are cleared before DISCONNECTED is emitted, so a subscriber reacting to
                // it already sees null wrappers and late characteristic events are dropped.
                zoundWrapper = null
                batteryServiceWrapper = null
                deviceServiceWrapper = null
                connectionStateSubject.onNext(state)
            }
            else -> connectionStateSubject.onNext(state)
        }
    }

    private fun registerServiceWrappers() {
        // The zound wrapper exists only when the handler found a zound service UUID during
        // discovery; the battery and device info wrappers are always created.
        zoundWrapper = gattHandler.zoundServiceUuid?.let { ZoundCharacteristicHub(gattHandler) }
        batteryServiceWrapper = BatteryServiceWrapper(gattHandler)
        deviceServiceWrapper = DeviceInfoService(gattHandler)
    }

    /**
     * listOfNotNull drops wrappers that are not registered, so before discovery or after a
     * disconnect the list is empty and the characteristic reaches no wrapper.
     */
    private fun serviceWrappersFor(characteristic: BluetoothGattCharacteristic): List<BaseServiceWrapper> =
        listOfNotNull(zoundWrapper, batteryServiceWrapper, deviceServiceWrapper)
            .filter { it.matchesService(characteristic) }
}
