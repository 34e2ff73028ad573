/*
 * Connects to and disconnects from one GAIA device through the request manager and tracks that
 * device's connection state. connect posts its work to a Handler and returns a LiveData that moves
 * from in-progress to success or error as the request listener reports back. The device being
 * connected is also stored in a BehaviorSubject, which a publisher subscriber updates when a state
 * change or error arrives for that address. getConnectedGaiaDevice exposes that stream, and
 * disconnect acts only while it holds a device.
 */
package com.bramevel.marshallbt.model.ota.adapter.gaia.connection

import android.content.Context
import android.os.Handler
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager
import com.qualcomm.qti.gaiaclient.core.requests.common.RequestListener
import com.qualcomm.qti.gaiaclient.core.requests.impl.MainConnectionRequest
import com.qualcomm.qti.gaiaclient.core.requests.impl.MainDisconnectionRequest
import com.qualcomm.qti.gaiaclient.core.subscribers.PublisherManager
import com.qualcomm.qti.gaiaclient.core.subscribers.impl.subscribers.MainConnectionSubscriber
import com.bramevel.marshallbt.model.ota.adapter.gaia.GaiaDevice
import com.bramevel.marshallbt.model.ota.adapter.gaia.GaiaResource
import com.bramevel.marshallbt.model.ota.adapter.gaia.GaiaResult

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

private const val TAG = "GaiaConnectionAdapter"

class GaiaConnectionAdapter(
    private val mPublisherManager: PublisherManager,
    private val mRequestManager: RequestManager
) {

    /**
     * Holds the monitored device, or that device with its last error; its current value is read
     * back to filter events and to guard disconnect.
     */
    private val connectedDeviceState: BehaviorSubject<GaiaResource<GaiaDevice, BluetoothStatus>> =
        BehaviorSubject.create()
    /**
     * Built without a looper argument, so posted work runs on the looper of the thread that
     * created this adapter.
     */
    private val mHandler = Handler()

    private val mConnectionSubscriber = object : MainConnectionSubscriber() {
        override fun onConnectionStateChanged(address: String, state: ConnectionState) {
            // Events are dropped before any device is monitored and when the address differs; a
            // match mutates the stored device in place and re-emits it.
            connectedDeviceState.value?.data?.let { device ->
                if (device.address == address) {
                    device.setState(state)
                    connectedDeviceState.onNext(GaiaResource.data(device))
                }
            }
        }

        override fun onConnectionError(address: String, status: BluetoothStatus) {
            connectedDeviceState.value?.data?.let { device ->
                if (device.address == address) {
                    // The device stays as data beside the status, so later events for its address
                    // still match and disconnect still finds a device.
                    connectedDeviceState.onNext(GaiaResource.error(device, status))
                }
            }
        }
    }

    fun getConnectedGaiaDevice(): Observable<GaiaResource<GaiaDevice, BluetoothStatus>> {
        return connectedDeviceState.hide()
    }

    /**
     * Returns at once; the LiveData gets its first value only when the posted task runs.
     */
    fun connect(context: Context, gaiaDevice: GaiaDevice?): LiveData<GaiaResult<GaiaDevice, BluetoothStatus>> {
        val result = MutableLiveData<GaiaResult<GaiaDevice, BluetoothStatus>>()
        mHandler.post(object : Runnable {

            override fun run() {
                executeConnection(context, gaiaDevice, result)
            }

        }
        );
        return result;
    }

    fun disconnect(context: Context) {
        // Only the presence of a device is checked, not its state, so a device left in error still
        // triggers a disconnection request.
        if (connectedDeviceState.value != null && connectedDeviceState.value?.data != null) {
            mHandler.post(object : Runnable {
                override fun run() {
                    mRequestManager.request(context.applicationContext, MainDisconnectionRequest())
                }
            }
            );
        } else {
            Log.i(TAG, "[disconnect] no connected device")
        }
    }

    private fun initMonitoring(gaiaDevice: GaiaDevice) {
        // The same device is already being monitored
        if (connectedDeviceState.value != null &&
            gaiaDevice == connectedDeviceState.value?.data
        ) {
            return
        }

        connectedDeviceState.onNext(GaiaResource.data(gaiaDevice))
        mPublisherManager.subscribe(mConnectionSubscriber)
    }

    private fun executeConnection(
        context: Context, gaiaDevice: GaiaDevice?,
        gaiaResult: MutableLiveData<GaiaResult<GaiaDevice, BluetoothStatus>>
    ) {
        // A null device gets DEVICE_NOT_FOUND and never reaches monitoring or the request manager.
        if (gaiaDevice == null) {
            Log.w(TAG, "[connect] device is null")
            gaiaResult.setValue(GaiaResult.error(null, BluetoothStatus.DEVICE_NOT_FOUND))
            return
        }

        // Monitoring starts before the request is sent so events raised by this connection attempt
        // can be matched to the device.
        initMonitoring(gaiaDevice)
        gaiaResult.value = GaiaResult.inProgress(gaiaDevice)
        mRequestManager.request(
            context.applicationContext, MainConnectionRequest(
                gaiaDevice.address,
                buildRequestListener(gaiaDevice, gaiaResult)
            )
        )
    }

    private fun buildRequestListener(
        gaiaDevice: GaiaDevice,
        gaiaDeviceData: MutableLiveData<GaiaResult<GaiaDevice, BluetoothStatus>>
    ): RequestListener<Void?, Void?, BluetoothStatus?> {
        return object : RequestListener<Void?, Void?, BluetoothStatus?> {
            override fun onProgress(empty: Void?) {
                gaiaDevice.setState(ConnectionState.CONNECTING)
                gaiaDeviceData.value = GaiaResult.inProgress(gaiaDevice)
            }

            override fun onComplete(empty: Void?) {
                gaiaDevice.setState(ConnectionState.CONNECTED)
                gaiaDeviceData.value = GaiaResult.success(gaiaDevice)
            }

            override fun onError(status: BluetoothStatus?) {
                // These two statuses are only logged: the device state and the LiveData keep
                // whatever they last held, such as in-progress.
                if (status == BluetoothStatus.ALREADY_CONNECTED || status == BluetoothStatus.IN_PROGRESS) {
                    Log.w(TAG, "[RequestListener->onError] unexpected connection status received: $status")
                    return
                }

                gaiaDevice.setState(ConnectionState.DISCONNECTED)
                gaiaDeviceData.value = GaiaResult.error(gaiaDevice, status)
            }
        }
    }
}
