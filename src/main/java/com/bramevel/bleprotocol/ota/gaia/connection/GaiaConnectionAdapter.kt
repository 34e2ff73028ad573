/*
 * Opens and closes an RFCOMM connection to one device through the Gaia client's request and
 * publisher managers, and exposes its state as an RxJava stream. connect posts executeConnection
 * on a Handler. executeConnection stores the device in the subject and subscribes to connection
 * events before sending the connection request. The request listener and the connection subscriber
 * both change the one GaiaDevice held in the subject and then re-emit it. disconnect replaces that
 * device with one built from null before posting the disconnection request.
 */
package com.bramevel.bleprotocol.ota.gaia.connection

import android.content.Context
import android.os.Handler
import android.util.Log
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager
import com.qualcomm.qti.gaiaclient.core.requests.common.RequestListener
import com.qualcomm.qti.gaiaclient.core.requests.impl.MainConnectionRequest
import com.qualcomm.qti.gaiaclient.core.requests.impl.MainDisconnectionRequest
import com.qualcomm.qti.gaiaclient.core.subscribers.PublisherManager
import com.qualcomm.qti.gaiaclient.core.subscribers.impl.subscribers.MainConnectionSubscriber
import com.bramevel.bleprotocol.ota.gaia.GaiaDevice
import com.bramevel.bleprotocol.ota.gaia.GaiaResource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

private const val GAIA_OTA_RFCOMM_CONNECTION_DELAY = 5000L
private const val TAG = "GaiaConnectionAdapter"
internal class GaiaConnectionAdapter(private val mPublisherManager: PublisherManager,
                                 private val mRequestManager: RequestManager) {

    /**
     * hide() stops callers from pushing values, and new subscribers at once receive the latest
     * state kept by the BehaviorSubject.
     */
    val connectedGaiaDevice: Observable<GaiaResource<GaiaDevice, BluetoothStatus>>
        get() = connectedDeviceState.hide()

    private val connectedDeviceState: BehaviorSubject<GaiaResource<GaiaDevice, BluetoothStatus>> = BehaviorSubject.create()

    /**
     * Handler() binds to the looper of the thread that builds the adapter, so that thread must
     * have one, and all posted connects and disconnects run there.
     */
    private val handler = Handler()

    private val mConnectionSubscriber: MainConnectionSubscriber = object : MainConnectionSubscriber() {
        override fun onConnectionStateChanged(address: String, state: ConnectionState) {
            // Events that arrive before any device is stored are dropped. Otherwise the stored
            // device is changed in place and the same object is emitted again.
            connectedDeviceState.value?.getData()?.let {
                // Important to rule false callbacks
                if (it.address != address) {
                    return
                }
                it.state = GaiaDevice.GaiaConnectionState.fromConnectionState(state)
                connectedDeviceState.onNext(GaiaResource.success(it))
            }
        }

        override fun onConnectionError(address: String, status: BluetoothStatus) {
            Log.d(TAG, "onConnectionError: address = $address, status = $status")
        }
    }

    /**
     * Function responsible for initial RFCOMM connections and reconnections.
     */
    fun connect(context: Context, deviceId: String?) {
        val connectionRunnable: Runnable = object : Runnable {
            override fun run() {
                executeConnection(context, deviceId)
            }
        }

        // Any earlier value counts as a reconnection, including a failure or the null-device value
        // set by disconnect. For example, the first call connects at once, and a second call waits
        // 5000 ms. postDelayed returns a non-null Boolean, so the elvis block runs only when the
        // subject is empty.
        connectedDeviceState.value?.let {
            Log.i(TAG, "Post delayed rfcomm connection $GAIA_OTA_RFCOMM_CONNECTION_DELAY")
            handler.postDelayed(connectionRunnable, GAIA_OTA_RFCOMM_CONNECTION_DELAY)
        } ?: {
            Log.i(TAG, "Initial connection in adapter lifecycle")
            handler.post(connectionRunnable)
        }()
    }

    /**
     * Function responsible for RFCOMM disconnections.
     */
    fun disconnect(context: Context) {
        // The null device is emitted at once, so observers see the drop before the posted
        // disconnection request runs.
        connectedDeviceState.value?.getData()?.let {
            connectedDeviceState.onNext(GaiaResource.success(GaiaDevice(null)))
            handler.post(object : Runnable {
                override fun run() {
                    mRequestManager.request(context.applicationContext, MainDisconnectionRequest())
                }
            })
            return
        }
        Log.i(TAG, "[disconnect] no connected device")
    }

    // Private functions

    private fun initMonitoring(deviceId: String) {
        // The device must be stored before the request is sent, because the listener callbacks and
        // the subscriber only update a device already held in the subject.
        connectedDeviceState.onNext(GaiaResource.success(GaiaDevice(deviceId)))
        mPublisherManager.subscribe(mConnectionSubscriber)
    }

    private fun buildRequestListener(): RequestListener<Void, Void, BluetoothStatus> {
        return object : RequestListener<Void, Void, BluetoothStatus> {
            override fun onProgress(progress: Void?) {
                // Ignored
            }

            override fun onComplete(completeInfo: Void?) {
                onConnected()
            }

            override fun onError(error: BluetoothStatus?) {
               // IN_PROGRESS leaves the state as it is, and ALREADY_CONNECTED is handled as a
               // success. Every other status, null included, falls through to the failure path.
               when(error) {
                   BluetoothStatus.IN_PROGRESS -> {
                       Log.w(TAG, "Rfcomm connection in progress - reported as error state...")
                       return
                   }
                   BluetoothStatus.ALREADY_CONNECTED -> {
                       Log.w(TAG, "Rfcomm already connected - reported as error state...")
                       onConnected()
                       return
                   }
                   else -> {}
               }

                Log.w(TAG, "Rfcomm connection error: $error")
                onNotConnected()
            }

            private fun onConnected() {
                // If the subject holds no data, success(null) is emitted.
                val connectedDevice = connectedDeviceState.value?.getData()
                connectedDevice?.state = GaiaDevice.GaiaConnectionState.CONNECTED

                connectedDeviceState.onNext(GaiaResource.success(connectedDevice))
            }

            private fun onNotConnected() {
                val connectedDevice = connectedDeviceState.value?.getData()
                connectedDevice?.state = GaiaDevice.GaiaConnectionState.DISCONNECTED

                // The failure still carries the device, so observers can tell which address
                // failed.
                connectedDeviceState.onNext(GaiaResource.failure(connectedDevice, BluetoothStatus.CONNECTION_FAILED))
            }
        }
    }

    private fun executeConnection(context: Context, deviceId: String?) {
        // A null id emits a failure with no device, and no subscription or request is made.
        if (deviceId == null) {
            Log.w(TAG, "[connect] device is null")
            connectedDeviceState.onNext(GaiaResource.failure(null, BluetoothStatus.DEVICE_NOT_FOUND))
            return
        }

        initMonitoring(deviceId)
        val connectionRequest: MainConnectionRequest = MainConnectionRequest(deviceId, buildRequestListener())
        mRequestManager.request(context.applicationContext, connectionRequest)
    }
}
