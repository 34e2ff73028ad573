package com.bramevel.bleprotocol.connectionservice.api.renmezo

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothLeAudio
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * This class handles all initial interactions with the LE Audio API with respect to checking if LE Audio is supported as well checking paired devices.
 */
@SuppressLint("MissingPermission")
class RenmeZoManager(val context: Context) {

    private val adapter: BluetoothAdapter by lazy {
        val bluetoothManager = context.getSystemService(BluetoothManager::class.java)
        bluetoothManager!!.adapter
    }

    private fun findRemoteDevice(deviceAddress: String): BluetoothDevice {
        // Android throws IllegalArgumentException for a string that is not a valid Bluetooth
        // address.
        return adapter.getRemoteDevice(deviceAddress)
    }

    /**
     * Checks if device supports LE Audio.
     */
    fun isRenmeZoSupported(): Boolean {
        // BluetoothLeAudio is not supported and should not be used on Android devices below Android 13
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false

        // The adapter returns a status code, and only FEATURE_SUPPORTED counts as support.
        return adapter.isLeAudioSupported == BluetoothStatusCodes.FEATURE_SUPPORTED
    }

    /**
     * Flow emits true if connected via RenmeZo protocol, false otherwise.
     *
     * Ideally we go here, set up observeIsDeviceConnected so we know the current state of the device
     * Then we ive the broadcast receive an update and it emits the change
     */
    fun observeDeviceLeaConnection(deviceAddress: String): Flow<Boolean> = callbackFlow {
        // get isDeviceConnected
        // start listening to broadcast receiver
        // when I get a broadcast, filter out impacting us and if connected or not
        if (!isRenmeZoSupported()) {
            // Does not return; the exception stops the body before the proxy query and receiver
            // registration.
            emitAndClose(false)
        }

        /**
         *  Gets the state if device is connected or not
         */
        val isConnected = observeIsDeviceConnected(deviceAddress).first()
        // Sent before the receiver is registered so collectors get the current state first.
        trySend(isConnected)

        /**
         *  Creates a receiver to listen for LE Audio connection state changes between the selected device and remote one
         */
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                // The typed overload needs API 33, which the support check above already
                // guarantees.
                val device = intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java
                )

                device ?: return
                when (intent.action) {
                    BluetoothLeAudio.ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED -> {
                        // The action fires for every LE Audio device, so only the watched address
                        // is forwarded; a missing state reads as -1, which maps to false.
                        if (device.address == deviceAddress) {
                            // if not equal to our device then skip
                            trySend(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_CONNECTED)
                        }
                    }
                }
            }
        }

        context.registerReceiver(
            broadcastReceiver,
            IntentFilter().apply { addAction(BluetoothLeAudio.ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED) })

        // Unregistering here ties the receiver's lifetime to the collector, so cancelling
        // collection stops the listening.
        awaitClose {
            Timber.v("Closing deviceLeaConnectionFlow, unregister receiver")
            // kill off listener
            context.unregisterReceiver(broadcastReceiver)

        }
    }

    /**
     * Checks if the given device is currently connected via LE Audio
     */
    fun observeIsDeviceConnected(deviceAddress: String): Flow<Boolean> = callbackFlow {
        if (!isRenmeZoSupported()) {
            emitAndClose(false)
        }

        // determine whether the given device is connected via LE Audio or not
        val serviceListener = object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                // we are now able to access the BluetoothLeAudio proxy
                val renmeZo = if (proxy is BluetoothLeAudio) proxy else null

                if (renmeZo != null) {
                    trySend(isConnectedAudio(deviceAddress, renmeZo))
                } else {
                    Timber.e("Could not get BluetoothLeAudio proxy")
                    trySend(false)
                }
                // One reading is enough: the proxy is released and the flow closed, so this flow
                // yields a single value.
                adapter.closeProfileProxy(BluetoothProfile.LE_AUDIO, proxy)
                close()
            }

            override fun onServiceDisconnected(profile: Int) {
                // no-op
            }
        }
        // The proxy arrives asynchronously in onServiceConnected; awaitClose keeps the flow open
        // until then.
        adapter.getProfileProxy(context, serviceListener, BluetoothProfile.LE_AUDIO)
        awaitClose {
            Timber.v("isDeviceConnected: close")
        }
    }

    private fun isConnectedAudio(deviceAddress: String, renmeZo: BluetoothLeAudio?): Boolean {
        val device = findRemoteDevice(deviceAddress)
        return renmeZo?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED
    }

    private fun <T> ProducerScope<T>.emitAndClose(value: T) {
        trySend(value)
        close()
        // This is the coroutine cancellation type, so stopping here is treated as cancellation
        // rather than a failure.
        throw CancellationException("Flow closed after emitting default value")
    }

}
