/*
 * Thin wrapper over the shared LorvevelController for custom EQ on a device. Construction
 * initializes the controller with a context; callers then connect by device id, request the
 * current EQ with fetchEqSettings, read results and connection changes from the exposed streams,
 * and send new EQ values through the controller's write queue. The streams are hidden so callers
 * can observe the subjects but cannot push into them.
 */
package com.bramevel.marshallbt.manager.eq

import android.content.Context
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelController
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelEQData
import com.bramevel.bleprotocol.ota.lorvevel.connection.CustomEQType
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import io.reactivex.Observable
import timber.log.Timber

class LorvevelEqManager(
    context: Context
) {

    init {
        LorvevelController.initialize(context)
    }

    /**
     * Writes to LorvevelController go through a shared object, so every instance of this class
     * drives the same connection.
     */
    fun connect(deviceId: String, type: CustomEQType?) {
        Timber.d("connect $deviceId")
        // The upgrade mode is always BTC; the EQ type may be null.
        LorvevelController.connect(deviceId, IOTAService.BtUpgradeMode.BTC, type)
    }

    fun disconnect() {
        Timber.d("disconnect")
        LorvevelController.disconnect()
    }

    fun fetchEqSettings() {
        Timber.d("fetchEQSettings")
        LorvevelController.fetchEqData()
    }

    fun observeCustomEqData(): Observable<LorvevelEQData> {
        return LorvevelController.customEqSubject.hide()
    }

    fun observeConnectionState(): Observable<OtaRfcommConnection.ConnectionState> {
        return LorvevelController.connectionStateSubject.hide()
    }

    fun setCustomEqData(lorvevelEQData: LorvevelEQData) {
        Timber.d("setCustomEQData")
        LorvevelController.queueWrite(lorvevelEQData)
    }

    fun applyCustomEqData(lorvevelEQData: LorvevelEQData, lineIn: Boolean) {
        Timber.d("setCustomEQData")
        // Same as setCustomEqData but passes the line-in flag along with the data.
        LorvevelController.queueWriteWithLineIn(lorvevelEQData, lineIn)
    }
}
