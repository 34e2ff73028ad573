package com.bramevel.bleprotocol.ota.rfcomm

import com.bramevel.bleprotocol.ota.IOTAService
import io.reactivex.Observable

/**
 * The RFCOMM link over which an OTA adapter sends a firmware update.
 */
interface RfcommTransport {

    /**
     * Emits the state of the link.
     */
    fun connectionState(): Observable<OtaRfcommConnection.ConnectionState>

    /**
     * Opens the link to the device with this id, in the given Bluetooth upgrade mode.
     */
    fun openOtaConnection(deviceId: String, btUpgradeMode: IOTAService.BtUpgradeMode)

    fun closeOtaConnection()
}
