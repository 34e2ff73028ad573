/*
 * Decides how each Bluetooth device's connection state should move and which device is the active
 * one, using the device id cached in AppPreferences as the device to reconnect.
 * onDeviceStateChanged sends bonded devices to reconcileCachedState, which auto-connects the
 * cached device, and sends unbonded ones either to a pairing request or to READY_TO_CONFIGURE.
 * switchDevice stores the new id, disconnects the previous device and connects the new one only
 * after the previous device reports DISCONNECTED. setNewDeviceSubscription must be called per
 * device, because its subscription alone sets currentDevice and the connecting flags. dispose
 * cancels those subscriptions and any pending delayed state changes.
 */
package com.bramevel.marshallbt.model.device

import android.content.Context
import android.os.Handler
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.ota.OTAController
import com.bramevel.marshallbt.utils.ThreadUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ConnectionController(
    private val context: Context,
    private val otaController: OTAController,
    private val systemBluetoothHelper: SystemBluetoothHelper
) {
    /**
     * Set only when a subscribed device reports CONNECTING and cleared by forgetDevice;
     * switchDevice treats it as the device to disconnect.
     */
    private var currentDevice: BaseDevice? = null
    private var connectionDisposable: Disposable? = null
    /**
     * Keyed by deviceInfo.id; a flag is true from CONNECTING until the next CONNECTED, TIMEOUT or
     * DISCONNECTED for that device.
     */
    private var connectingStates = HashMap<String, Boolean>()
    /**
     * A BehaviorSubject, so a late subscriber immediately receives the most recently switched
     * device.
     */
    private val deviceSwitched = BehaviorSubject.create<BaseDevice>()
    /**
     * A PublishSubject, so only subscribers present at emission see a pairing request.
     */
    private val pairingRequired = PublishSubject.create<BaseDevice>()
    private val deviceCache = AppPreferences(context)
    /**
     * The no-argument Handler binds to the constructing thread's Looper and holds the delayed
     * READY_TO_CONNECT transitions.
     */
    private val handler = Handler()
    /**
     * When false, reconcileCachedState leaves the bonded cached device in its current state
     * instead of connecting it.
     */
    private var autoConnectEnabled = true
    private var disposables = CompositeDisposable()

    fun getDeviceSwitched(): Observable<BaseDevice> {
        // hide() exposes only the Observable side, so callers cannot emit into the subject.
        return deviceSwitched.hide()
    }

    fun getPairingRequired(): Observable<BaseDevice> {
        return pairingRequired.hide()
    }

    /**
     * Returns false for an empty map or when every flag is false.
     */
    fun hasConnectingDevice(): Boolean {
        for (connecting in connectingStates.entries) {
            if (connecting.value) return true
        }
        return false
    }

    fun isCachedDeviceConnecting(): Boolean {
        // A missing id gives null, and comparing with true treats it as not connecting.
        return connectingStates[deviceCache.cachedDeviceId] == true
    }

    fun isSettingPairingMode(): Boolean {
        // With no current device the chain yields null, which matches neither pairing state, so
        // the result is false.
        val deviceConnectionState = currentDevice?.baseDeviceStateController?.status?.currentConnectionState()
        return deviceConnectionState == BaseDevice.ConnectionState.SETTING_PAIRING_MODE
                || deviceConnectionState == BaseDevice.ConnectionState.SETTING_PAIRING_MODE_FROM_ADVERTISEMENT
    }

    /**
     * Example: a bonded device goes to reconcileCachedState; an unbonded cached device triggers
     * pairingRequired; any other unbonded device is pushed to READY_TO_CONFIGURE.
     */
    fun onDeviceStateChanged(device: BaseDevice, state: BaseDevice.ConnectionState) {
        val deviceId = device.deviceInfo.id
        if (systemBluetoothHelper.isBonded(deviceId)) {
            reconcileCachedState(device, deviceCache, state)
        } else {
            if (isCachedDevice(device)) {
                // Reads the controller's current state, not the state argument, so a device
                // already waiting on advertised pairing mode is not asked to pair again.
                if (device.baseDeviceStateController.status.currentConnectionState() == BaseDevice.ConnectionState.SETTING_PAIRING_MODE_FROM_ADVERTISEMENT)
                    return

                Timber.d("Found unpaired cached device!")
                pairingRequired.onNext(device)
            } else {
                // Skips the command when the reported state is already READY_TO_CONFIGURE.
                if (state != BaseDevice.ConnectionState.READY_TO_CONFIGURE) {
                    device.baseDeviceStateController.commands.onConnectionStateChanged(BaseDevice.ConnectionState.READY_TO_CONFIGURE)
                }
            }
        }
    }

    /**
     * Whether the device supports the Pairing Mode Status by Advertisement and is not bonded yet.
     *
     * @param device The device to check.
     * @return Whether the pairing mode has to be set from the advertisement.
     */
    private fun needsPairingModeAdvertised(device: BaseDevice): Boolean {
        // Both checks are needed: a bonded device goes straight to connectToDevice even if it
        // supports the feature.
        return device.baseDeviceStateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS_ADV)
                && !systemBluetoothHelper.isBonded(device.deviceInfo.id)
    }

    /**
     * Set the device to get its pairing mode status from the advertisement and signal the
     * device switched.
     *
     * @param device The device to set.
     */
    private fun requestPairingModeFromAdvertisement(device: BaseDevice) {
        // The state command is issued before the emission, so deviceSwitched subscribers receive
        // the device after its pairing-mode state has been requested.
        device.baseDeviceStateController.commands.onConnectionStateChanged(BaseDevice.ConnectionState.SETTING_PAIRING_MODE_FROM_ADVERTISEMENT)
        deviceSwitched.onNext(device)
    }

    /**
     * Connect specified device and signal the device connected.
     *
     * @param device The device to connect.
     */
    private fun connectToDevice(device: BaseDevice) {
        Timber.d("connectToDevice ${device.deviceName}, thread: ${ThreadUtils.getCurrentThreadName()}")
        device.apply {
            // Issues CONNECTED directly; the CONNECTING branch of the subscription, which sets
            // currentDevice, is not triggered from here.
            baseDeviceStateController.commands.onConnectionStateChanged(BaseDevice.ConnectionState.CONNECTED)
            deviceSwitched.onNext(this)
        }
    }

    /**
     * Connect the device if it is the cached one and no update is in progress, otherwise
     * mark it ready to connect.
     *
     * @param device The device to set.
     * @param cache Cache of user preferences.
     * @param deviceState Connection state of the device.
     */
    private fun reconcileCachedState(
        device: BaseDevice,
        cache: AppPreferences,
        deviceState: BaseDevice.ConnectionState
    ) {
        // An update in progress sends even the cached device to the else branch, which marks it
        // READY_TO_CONNECT.
        if (cache.cachedDeviceId == device.deviceInfo.id && !otaController.isUpdateInProgress) {
            if (autoConnectEnabled) {
                Timber.d("Connect to cached device")
                connectToDevice(device)
            } else {
                Timber.d("Don't connect yet to cached device ${device.deviceName}, it may have A14 issue")
            }
        } else {
            if (deviceState != BaseDevice.ConnectionState.READY_TO_CONNECT) {
                device.baseDeviceStateController.commands.onConnectionStateChanged(BaseDevice.ConnectionState.READY_TO_CONNECT)
            }
        }
    }

    private fun isCachedDevice(device: BaseDevice): Boolean {
        return isCachedAddress(device.deviceInfo.id)
    }

    private fun isCachedAddress(id: String): Boolean {
        return deviceCache.cachedDeviceId == id
    }

    fun setNewDeviceSubscription(device: BaseDevice) {
        // Registers the id with false so it appears in connectingStates; the subscription lives in
        // disposables until dispose.
        connectingStates[device.deviceInfo.id] = false
        device.baseDeviceStateController.status.observeConnectionState()
            .distinctUntilChanged()
            .subscribe {
                when (it) {
                    BaseDevice.ConnectionState.CONNECTED -> {
                        connectingStates[device.deviceInfo.id] = false
                    }
                    BaseDevice.ConnectionState.CONNECTING -> {
                        currentDevice = device
                        connectingStates[device.deviceInfo.id] = true
                    }
                    BaseDevice.ConnectionState.TIMEOUT,
                    BaseDevice.ConnectionState.DISCONNECTED -> {
                        connectingStates[device.deviceInfo.id] = false
                    }

                    else -> {}
                }
            }
            ?.let {
                disposables.add(it)
            }
    }

    /**
     * Switch to new device specified.
     *
     * @param newDevice New device to switch to.
     */
    fun switchDevice(newDevice: BaseDevice) {
        Timber.d("switchDevice")

        // Drops every pending delayed READY_TO_CONNECT from an earlier switch or
        // disconnectCurrent.
        handler.removeCallbacksAndMessages(null)

        // Only logs; the switch continues even while another device is connecting.
        if (connectingStates.containsValue(true)) {
            Timber.w("Other device is connecting but proceed with switch")
        }

        val cache = AppPreferences(context)
        // Written before connecting, so later reconcileCachedState calls treat newDevice as the
        // cached device.
        cache.setCachedDeviceId(newDevice.deviceInfo.id)
        // Deferred so it can run either now or once the previous device reports DISCONNECTED.
        val connectionTask = {
            if (needsPairingModeAdvertised(newDevice)) requestPairingModeFromAdvertisement(
                newDevice
            ) else connectToDevice(newDevice)
        }
        val previousDevice = currentDevice
        if (previousDevice != null) { // Disconnect previous
            Timber.d("Disconnect previous device")

            if (previousDevice.deviceInfo.id != newDevice.deviceInfo.id) {
                // Subscribing before the DISCONNECTED command is issued lets this subscription see
                // the transition it causes; take(1) runs connectionTask once, and without a
                // DISCONNECTED emission the new device is not connected.
                previousDevice.baseDeviceStateController
                    .status.observeConnectionState().filter {
                        it == BaseDevice.ConnectionState.DISCONNECTED
                    }.take(1).subscribe {
                        Timber.d("Previous device is disconnected, can connect to new one")
                        connectionTask()
                    }?.let {
                        disposables.add(it)
                    }

                previousDevice.baseDeviceStateController.commands?.onConnectionStateChanged(
                    BaseDevice.ConnectionState.DISCONNECTED)

                // Give the previous device some time in DISCONNECTED before changing the state
                // to READY_TO_CONNECT.
                handler.postDelayed({
                    // Runs DISCONNECT_DELAY ms later unless switchDevice or dispose removes it
                    // first.
                    previousDevice.baseDeviceStateController.commands?.onConnectionStateChanged(
                        BaseDevice.ConnectionState.READY_TO_CONNECT)
                }, DISCONNECT_DELAY)
            } else { // Something happened to current device, connect again
                Timber.d("Something happened to current device, connect again")
                // Same id as before: there is nothing to disconnect, so it reconnects right away.
                connectionTask()
            }
        } else { // No previous device to disconnect, connect directly
            Timber.d("No previous device to disconnect, can connect to new one")
            connectionTask()
        }
    }

    fun markReadyToConfigure(device: BaseDevice) {
        // Clearing the cached id afterwards stops onDeviceStateChanged from auto-connecting this
        // device or asking it to pair.
        device.baseDeviceStateController.commands.onConnectionStateChanged(BaseDevice.ConnectionState.READY_TO_CONFIGURE)
        deviceCache.clearCachedDeviceId()
    }

    fun disconnectCurrent() {
        // Does nothing when there is no current device, and does not clear currentDevice.
        currentDevice?.let {
            it.baseDeviceStateController.commands.onConnectionStateChanged(
                BaseDevice.ConnectionState.DISCONNECTED)

            // Give the device some time in DISCONNECTED before changing the state to
            // READY_TO_CONNECT.
            handler.postDelayed({
                it.baseDeviceStateController.commands.onConnectionStateChanged(
                    BaseDevice.ConnectionState.READY_TO_CONNECT
                )
            }, DISCONNECT_DELAY)
        }
    }

    fun dispose() {
        handler.removeCallbacksAndMessages(null)
        // clear() disposes the held subscriptions but keeps the container usable for later
        // additions.
        disposables.clear()
        connectionDisposable?.dispose()
    }

    fun forgetDevice(deviceId: String) {
        // Clears currentDevice only on an id match, and cached data only if the id is the cached
        // one; its connectingStates entry is kept.
        val currentDeviceId = currentDevice?.deviceInfo?.id
        if (currentDeviceId == deviceId) {
            currentDevice = null
        }
        if (isCachedAddress(deviceId)) {
            deviceCache.clearCachedDeviceId()
            deviceCache.removeOnboardingCache(deviceId)
            deviceCache.removeAdaptiveAncInfo(deviceId)
        }
    }

    fun setAutoConnectEnabled(autoConnectEnabled: Boolean) {
        // Takes effect on the next reconcileCachedState call; it starts no connection by itself.
        this.autoConnectEnabled = autoConnectEnabled
    }

    companion object {
        /**
         * In milliseconds, as passed to postDelayed.
         */
        private const val DISCONNECT_DELAY = 600L
    }
}
