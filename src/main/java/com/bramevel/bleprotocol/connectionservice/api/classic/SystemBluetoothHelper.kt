/*
 * Turns Android classic Bluetooth broadcasts into RxJava streams and wraps a few direct adapter
 * calls. Construction registers four broadcast receivers on the given context: pairing request,
 * adapter state, bond state and A2DP connection state. Each receiver converts its intent into an
 * event and pushes it into a PublishSubject, and the subject is exposed as an Observable. These
 * subjects keep no past events, so a subscriber only sees what happens after it subscribes.
 * Discovery gets its own receiver on the first startDiscovery, and unregisterReceivers releases
 * all of them.
 */
package com.bramevel.bleprotocol.connectionservice.api.classic

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * The lint suppression covers every Bluetooth call in the class, and the shown code makes no
 * runtime permission checks of its own.
 */
@SuppressLint("MissingPermission")
class SystemBluetoothHelper(private val context: Context) {

    // Subjects and Receivers
    private val adapterStateSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Each bond broadcast is published twice: here by address, and on deviceBondSubject with the
     * device object.
     */
    private val bondEventSubject: PublishSubject<BondEvent> = PublishSubject.create()
    private val deviceBondSubject: PublishSubject<DeviceBondEvent> = PublishSubject.create()
    private val connectionStateSubject: PublishSubject<BtClassicConnectionEvent> = PublishSubject.create()
    private val pairingRequestSubject: PublishSubject<PairingRequestEvent> = PublishSubject.create()
    private val discoveredDeviceSubject: PublishSubject<BluetoothDevice> = PublishSubject.create()
    /**
     * Stays null until the first startDiscovery and is set back to null by unregisterReceivers, so
     * a later discovery registers a fresh receiver.
     */
    private var discoveryReceiver: BroadcastReceiver? = null

    /**
     * Fed only by requestConnectedDevices, with one list per call; it is public as the subject
     * itself, not just as an Observable.
     */
    val connectedDevicesSubject: PublishSubject<List<BluetoothDevice>> = PublishSubject.create()

    /**
     * These three are assigned inside their register functions during init, so they are set before
     * any other method can run.
     */
    private lateinit var btClassicBondStateReceiver: BroadcastReceiver
    private lateinit var btClassicConnectionStateReceiver: BroadcastReceiver
    private lateinit var globalBtStateReceiver: BroadcastReceiver
    /**
     * A val, so it gets its value from the return of registerPairingRequestReceiver in init.
     */
    private val pairingRequestReceiver: BroadcastReceiver

    // Initialization
    init {
        // Registration happens during construction, so the receivers are live from then until
        // unregisterReceivers is called.
        pairingRequestReceiver = registerPairingRequestReceiver()
        registerGlobalBtStateReceiver()
        registerBondStateReceiver()
        registerBtClassicConnectionReceiver()
    }

    // Bond State Receiver
    private fun registerBondStateReceiver() {
        btClassicBondStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
                    val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    // A missing extra yields -1, which is passed on unchanged in both events.
                    val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)

                    Timber.d("ACTION_BOND_STATE_CHANGED: intent extras = ${intent.extras}")

                    // When the extra has no device, BondEvent gets an empty address while
                    // DeviceBondEvent keeps the null.
                    val deviceAddr = device?.address ?: ""
                    bondEventSubject.onNext(BondEvent(deviceAddr, bondState))
                    deviceBondSubject.onNext(DeviceBondEvent(device, bondState))
                }
            }
        }
        context.registerReceiver(btClassicBondStateReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
    }

    // BT Classic Connection State Receiver
    private fun registerBtClassicConnectionReceiver() {
        btClassicConnectionStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                val deviceAddr = device?.address ?: ""

                // The filter below registers only the A2DP action, so any other action reaching
                // this receiver is reported as disconnected.
                val btConnectEvt = when (intent.action) {
                    BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                        val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                        Timber.d("A2DP connection state $state for $deviceAddr")
                        // Connecting, disconnecting and missing (-1) states all report false.
                        BtClassicConnectionEvent(deviceAddr, state == BluetoothProfile.STATE_CONNECTED)
                    }
                    else -> {
                        Timber.d("Other action: ${intent.action} for $deviceAddr")
                        BtClassicConnectionEvent(deviceAddr, false)
                    }
                }
                connectionStateSubject.onNext(btConnectEvt)
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        }
        context.registerReceiver(btClassicConnectionStateReceiver, filter)
    }

    // Global BT State Receiver
    private fun registerGlobalBtStateReceiver() {
        globalBtStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                    // Only STATE_ON and STATE_OFF emit. Transitional states and a missing extra
                    // (-1) are dropped, so TURNING_ON emits nothing and the later STATE_ON emits
                    // true.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    when (state) {
                        BluetoothAdapter.STATE_ON -> adapterStateSubject.onNext(true)
                        BluetoothAdapter.STATE_OFF -> adapterStateSubject.onNext(false)
                    }
                }
            }
        }
        context.registerReceiver(globalBtStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    // Pairing Request Receiver
    private fun registerPairingRequestReceiver(): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // A broadcast without a device is ignored.
                device?.let {
                    Timber.v("Pairing request for device: ${it.name} / ${it.address}")
                    pairingRequestSubject.onNext(PairingRequestEvent(it))
                }
            }
        }
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST))
        return receiver
    }

    // Bonding Methods
    fun createBond(address: String) {
        Timber.i("Will create bond for address $address")
        // Bonding runs asynchronously; its progress and result arrive later through the bond state
        // receiver as BondEvent and DeviceBondEvent.
        getRemoteDevice(address).createBond()
    }

    // Unregister Receivers
    fun unregisterReceivers() {
        // The discovery receiver is handled outside the try and cleared, so the next
        // startDiscovery registers it again.
        discoveryReceiver?.let { context.unregisterReceiver(it) }
        discoveryReceiver = null
        // Android throws IllegalArgumentException for a receiver that is not registered, for
        // example on a second call; that case is caught and logged.
        try {
            context.unregisterReceiver(globalBtStateReceiver)
            context.unregisterReceiver(btClassicBondStateReceiver)
            context.unregisterReceiver(btClassicConnectionStateReceiver)
            context.unregisterReceiver(pairingRequestReceiver)
        } catch (exception: IllegalArgumentException) {
            Timber.e("IllegalArgumentException: we're trying to unregister the unregistered")
            Timber.e(exception.message ?: "Empty message")
        }
    }

    // Utility Methods
    fun getRemoteDevice(address: String): BluetoothDevice {
        // Android rejects a malformed address with IllegalArgumentException; a well-formed address
        // returns a device object even if that device was never seen.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    }

    /**
     * Asynchronous: the list arrives on connectedDevicesSubject only once the A2DP proxy connects,
     * so subscribe first, because the subject does not replay.
     */
    fun requestConnectedDevices() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(i: Int, bluetoothProfile: BluetoothProfile?) {
                bluetoothProfile?.also {
                    // The proxy is read once and closed right away; an empty list is still
                    // emitted.
                    connectedDevicesSubject.onNext(it.connectedDevices)
                    adapter.closeProfileProxy(BluetoothProfile.A2DP, it)
                }
            }

            override fun onServiceDisconnected(i: Int) {}
        }, BluetoothProfile.A2DP)
    }

    fun getBondedDevices(): Set<BluetoothDevice>? {
        return BluetoothAdapter.getDefaultAdapter().bondedDevices
    }

    /**
     * Starts a classic discovery; each device it finds goes to discoveredDevices. The receiver of
     * found devices is registered with the first discovery.
     */
    fun startDiscovery() {
        // The guard keeps repeated calls from registering a second ACTION_FOUND receiver, but
        // discovery itself is restarted on every call.
        if (discoveryReceiver == null) {
            discoveryReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.let(discoveredDeviceSubject::onNext)
                }
            }
            context.registerReceiver(discoveryReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
        }
        BluetoothAdapter.getDefaultAdapter().startDiscovery()
    }

    /**
     * Only devices found after subscribing are delivered.
     */
    fun discoveredDevices(): Observable<BluetoothDevice> = discoveredDeviceSubject

    fun isBonded(address: String): Boolean {
        // Reads the current bond state on each call; BONDING counts as not bonded.
        return getRemoteDevice(address).bondState == BluetoothDevice.BOND_BONDED
    }

    fun isBluetoothEnabled(): Boolean {
        return BluetoothAdapter.getDefaultAdapter().isEnabled
    }

    // Observables
    fun getBondEvents(): Observable<BondEvent> = bondEventSubject

    /**
     * Merges two sources for one address: A2DP broadcast events, and connected-device lists from
     * requestConnectedDevices reduced to whether the address is present. Addresses are compared by
     * exact string match. distinctUntilChanged drops repeats: if a broadcast gives true and a
     * later list also contains the device, only one true is emitted. Nothing is emitted until
     * either source fires, so call requestConnectedDevices after subscribing to get a starting
     * value.
     */
    fun notifyBtClassicConnected(deviceId: String): Observable<Boolean> {
        return Observable.merge(
            getConnectionStateEvents()
                .filter { it.address == deviceId }
                .map { it.connectionState },
            connectedDevicesSubject
                .map { deviceList ->
                    deviceList.any { it.address == deviceId }
                }
        ).distinctUntilChanged()
    }

    fun getConnectionStateEvents(): Observable<BtClassicConnectionEvent> = connectionStateSubject
    fun getDeviceBondEvents(): Observable<DeviceBondEvent> = deviceBondSubject
    /**
     * Emits true for STATE_ON and false for STATE_OFF only.
     */
    fun getAdapterStateEvents(): Observable<Boolean> = adapterStateSubject
    fun getPairingRequestEvents(): Observable<PairingRequestEvent> = pairingRequestSubject
}
