/*
 * Holds process-wide mutable state: the current BLEDevice, which is null until something sets it,
 * and one shared GattHandler that callers may replace.
 */
package com.bramevel.bleprotocol.connectionservice.api

import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice

internal object InternalBLEManager {
    var currentDevice: BLEDevice? = null

    var gattHandler: GattHandler = GattHandler()
}
