package com.bramevel.bleprotocol.connectionservice.api

import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice

/**
 * Storage for stuff that we need to keep track of.
 */
object ConnectionStateHolder {
    /**
     * Process-wide singleton: every caller shares this one device and GATT handler.
     */
    var currentDevice: BLEDevice? = null
    var gattHandler: GattHandler = GattHandler()
}
