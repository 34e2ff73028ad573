/*
 * Contract for opening and closing an OTA RFCOMM link to a device and observing its connection
 * state.
 */
package com.bramevel.bleprotocol.ota.rfcomm

import io.reactivex.Observable

interface OtaRfcommConnector {

    fun getConnectedDevice(): Observable<OtaRfcommConnection.ConnectionState>

    fun openOtaConnection(deviceId: String)

    fun closeOtaConnection()

}
