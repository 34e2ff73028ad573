/*
 * Opens and closes an SPP connection to a device through the Lorvevel SDK for OTA, and publishes
 * the connection state as a stream. openOtaConnection builds a device with OtaStrategy and SPP
 * preference, initializes the SDK when needed, registers the listener and connects. The listener
 * turns status codes into states on a BehaviorSubject, which getConnectedDevice exposes read-only,
 * so late subscribers get the latest state. closeOtaConnection sets a flag so the listener
 * unregisters itself on the next disconnect status.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection

import android.content.Context
import android.util.Log
import com.lorvevel.sdk.LorvevelConnector
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.api.device.LorvevelDevice
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.utils.ChipType
import com.lorvevel.sdk.api.utils.ConnectionProtocol
import com.lorvevel.sdk.api.utils.ConnectionUUID
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnector
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

private const val TAG = "LorvevelConnectionAdapter"
private val LORVEVEL_SPP_UUID = UUID.fromString("00000000-0000-0000-0099-AABBCCDDEEFF")

/**
 * Used to connect to earbud during OTA
 */
class LorvevelOtaConnectionWrapper(val context: Context) : OtaRfcommConnector {

    // Set only by closeOtaConnection and cleared after use, so a disconnect the caller did not
    // request leaves the listener registered.
    private var shouldUnregisterConnectionListener = false
    private val connectedDeviceState: BehaviorSubject<OtaRfcommConnection.ConnectionState> = BehaviorSubject.create()

    override fun openOtaConnection(deviceId: String) {
        val device = LorvevelDevice().apply {
            setApiStrategy(OtaStrategy())
            setTargetAddr(deviceId)
            setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP)
        }
        // The SDK is initialized only while its chip type is still UNKNOWN.
        if (LorvevelSDK.getInst().chipType == ChipType.UNKNOWN) {
            LorvevelSDK.getInst().init(context)
        }
        // A null connector takes the Elvis branch, which logs and emits ERROR.
        LorvevelSDK.getInst().lorvevelDeviceConnector?.apply {
            // Registered before connect so the first status change reaches the listener.
            registerConnectionListener(otaConnectionListener)
            connect(device, ConnectionUUID(LORVEVEL_SPP_UUID))
        }
            ?: Log.e(TAG, "ERROR: Lorvevel device connector is null")
                .also { connectedDeviceState.onNext(OtaRfcommConnection.ConnectionState.ERROR) }
    }

    override fun closeOtaConnection() {
        // With no connector, the flag stays unset and nothing is disconnected.
        val connector = LorvevelSDK.getInst().lorvevelDeviceConnector ?: return
        shouldUnregisterConnectionListener = true
        connector.disconnect()
    }

    override fun getConnectedDevice() = connectedDeviceState.hide()

    private val otaConnectionListener = object : LorvevelConnector.LorvevelConnectionListener {
        override fun onStatusChanged(status: Int) {
            // Status 1012 maps to CONNECTED, 1022 to a disconnect, and 1031 or 1032 to ERROR; any
            // other status is only logged and the state stays as it was.
            when (status) {
                1012 -> connectedDeviceState.onNext(OtaRfcommConnection.ConnectionState.CONNECTED)
                1022 -> handleDisconnection()
                1031, 1032 -> {

                    Log.e(TAG, "Looks like connection error: " + status + ", what now?")
                    connectedDeviceState.onNext(OtaRfcommConnection.ConnectionState.ERROR)
                }
                else -> Log.d(TAG, "Connection state: " + status)
            }
        }

        override fun onDataReceived(deviceMessage: LorvevelBaseMsg?) {
        }

        private fun handleDisconnection() {
            connectedDeviceState.onNext(OtaRfcommConnection.ConnectionState.DISCONNECTED)
            if (shouldUnregisterConnectionListener) {
                Log.i(TAG, "unregisterConnectionListener")
                LorvevelSDK.getInst().lorvevelDeviceConnector.unregisterConnectionListener(this)
                shouldUnregisterConnectionListener = false
            }
        }
    }

}
