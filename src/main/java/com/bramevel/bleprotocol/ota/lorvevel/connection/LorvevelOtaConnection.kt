/*
 * Adapts LorvevelController to the RfcommTransport interface for OTA updates. Constructing it
 * initializes the controller with the given context. Connection state comes from the controller's
 * shared subject, and open and close calls go straight to connect and disconnect.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection

import android.content.Context
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.bramevel.bleprotocol.ota.rfcomm.RfcommTransport
import io.reactivex.Observable
import timber.log.Timber

class LorvevelOtaConnection(val context: Context) : RfcommTransport {
    init {
        LorvevelController.initialize(context)
    }

    override fun connectionState(): Observable<OtaRfcommConnection.ConnectionState> {
        // hide() exposes the subject only as an Observable, so callers cannot push states into it.
        return LorvevelController.connectionStateSubject.hide()
    }

    override fun openOtaConnection(deviceId: String, btUpgradeMode: IOTAService.BtUpgradeMode) {
        Timber.d("openOtaConnection deviceId: $deviceId, btUpgradeMode = $btUpgradeMode")
        LorvevelController.connect(deviceId, btUpgradeMode)
    }

    override fun closeOtaConnection() {
        Timber.d("closeOtaConnection")
        LorvevelController.disconnect()
    }
}
