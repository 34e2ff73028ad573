package com.bramevel.bleprotocol.ota.gaia.connection

import android.content.Context
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gaia.client.GaiaClientService
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener
import com.qualcomm.qti.gaiaclient.core.requests.qtil.ConnectionRequest
import com.qualcomm.qti.gaiaclient.core.requests.qtil.DisconnectionRequest
import com.bramevel.bleprotocol.ota.gaia.GaiaDevice
import com.bramevel.bleprotocol.ota.gaia.GaiaResource
import com.bramevel.bleprotocol.ota.gaia.GaiaResult
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.gaia.listeners.ConnectionListener
import app.gaia.model.BluetoothLink
import timber.log.Timber

class GaiaConnector(
    private val mPublicationManager: PublicationManager,
    private val mRequestManager: RequestManager
) {

    /**
     * This keeps the last device, so a null value means no connect has run yet. Once set, the data
     * is never null again: failures keep the device.
     */
    private val connectedDeviceState: BehaviorSubject<GaiaResource<GaiaDevice, BluetoothStatus>> = BehaviorSubject.create()
    /**
     * The no-argument Handler binds to the constructing thread's looper, and posted connect and
     * disconnect calls run there.
     */
    private val handler = Handler()

    private val connectionListener = object : ConnectionListener {
        override fun onBluetoothStatus(link: BluetoothLink, reason: BluetoothStatus) {
            Timber.w("onConnectionError: reason = $reason")
            // Events for other addresses are ignored. An error replaces the value with a failure
            // that still carries the device.
            connectedDeviceState.value?.getData()?.let { device ->
                if (device.address == link.address) {
                    connectedDeviceState.onNext(GaiaResource.failure(device, reason))
                }
            }
        }

        override fun onConnectionStateChanged(link: BluetoothLink, state: ConnectionState) {
            val device = connectedDeviceState.value?.getData()
            Timber.d("onConnectionStateChanged: device = $device")
            if (device != null && device.address == link.address) {
                // The device is changed in place, then emitted again so subscribers see the new
                // state.
                device.state = state
                connectedDeviceState.onNext(GaiaResource.success(device))
            }
        }
    }

    private fun createConnectListener(
        device: GaiaDevice,
        result: MutableLiveData<GaiaResult<GaiaDevice, BluetoothStatus>>
    ): RequestListener<Void, Void, BluetoothStatus> {
        return ConnectRequestListener(
            device,
            result
        )
    }

    /**
     * Connect to the given device for data transaction.
     *
     * @param context current context
     * @param device to connect or null
     */
    fun connect(
        context: Context,
        device: GaiaDevice?
    ): LiveData<GaiaResult<GaiaDevice, BluetoothStatus>> {
        val result = MutableLiveData<GaiaResult<GaiaDevice, BluetoothStatus>>()

        // The first connect runs on the next handler turn. Any later one, once a device is
        // tracked, waits 5000 ms.
        if (connectedDeviceState.value == null) {
            Timber.i("Initial connection in adapter lifecycle")
            handler.post {
                connectDevice(context, device, result)
            }
        } else {
            Timber.i("Post delayed rfcomm connection 5000")
            handler.postDelayed({
                connectDevice(context, device, result)
            }, 5000L)
        }

        // This is returned before any value is set, because all values come from the posted
        // connectDevice call.
        return result
    }

    /**
     * Disconnects connected device from BT
     */
    fun disconnect(context: Context){
        // This is false only before the first connect, since the tracked device is never cleared
        // here.
        if (connectedDeviceState.value?.getData() != null) {
            handler.post {
                mRequestManager.request(context.applicationContext, DisconnectionRequest())
            }
            return
        }
        Timber.i("[disconnect] no connected device")
    }

    /**
     * Observe current connected device
     *
     * @return [Observable] stream of [GaiaDevice]
     * or empty if no device connected
     */
    fun observeConnectedDevice(): Observable<GaiaResource<GaiaDevice, BluetoothStatus>> =
        connectedDeviceState.hide()

    /**
     * Connects to the device with GAIA client library
     *
     * @param context current context
     * @param device to connect
     * @param result live data to audit progress or complete state
     */
    private fun connectDevice(
        context: Context,
        device: GaiaDevice?,
        result: MutableLiveData<GaiaResult<GaiaDevice, BluetoothStatus>>
    ) {
        // A null device fails with DEVICE_NOT_FOUND and leaves the tracked device unchanged.
        if (device == null) {
            Timber.w("[connect] device is null")
            result.setValue(
                GaiaResult.fail(
                    null,
                    BluetoothStatus.DEVICE_NOT_FOUND
                )
            )
            return
        }

        // The device is tracked before the request is sent, so connectionListener can match events
        // for its address.
        updateConnectedDevice(device)
        result.setValue(GaiaResult.inProgress(device))

        GaiaClientService.getRequestManager().request(
            context.applicationContext,
            ConnectionRequest(
                device.address,
                createConnectListener(
                    device,
                    result
                )
            )
        )

    }

    /**
     * An equal device is not emitted again and connectionListener is not passed again. A different
     * device replaces the tracked one and passes the listener to mPublicationManager.subscribe once more.
     */
    private fun updateConnectedDevice(device: GaiaDevice) {
        if (connectedDeviceState.value != null &&
            device == connectedDeviceState.value?.getData()
        ) {
            return
        }
        connectedDeviceState.onNext(GaiaResource.success(device))
        mPublicationManager.subscribe(connectionListener)
    }

    inner class ConnectRequestListener(
        private val device: GaiaDevice,
        private val result: MutableLiveData<GaiaResult<GaiaDevice, BluetoothStatus>>
    ) : RequestListener<Void, Void, BluetoothStatus> {
        override fun onComplete(v: Void?) {
            device.state = ConnectionState.CONNECTED
            result.setValue(GaiaResult.success(device))
        }

        override fun onError(value: BluetoothStatus?) {
            // An open link counts as a completed connection, and the tracked device is emitted
            // again so subscribers see it connected. IN_PROGRESS is only logged, leaving device
            // state and result unchanged. Any other status, null included, marks the device
            // DISCONNECTED and reports a failure.
            if (value == BluetoothStatus.ALREADY_CONNECTED) {
                onComplete(null)
                connectedDeviceState.onNext(GaiaResource.success(device))
            } else if (value == BluetoothStatus.IN_PROGRESS) {
                Timber.w("[RequestListener->onError] unexpected connection status received: $value")
            } else {
                device.state = ConnectionState.DISCONNECTED
                result.setValue(GaiaResult.fail(device, value))
            }
        }

        override fun onProgress(v: Void?) {
            device.state = ConnectionState.CONNECTING
            result.setValue(GaiaResult.inProgress(device))
        }
    }
}
