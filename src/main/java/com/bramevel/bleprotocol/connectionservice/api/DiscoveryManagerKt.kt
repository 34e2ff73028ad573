package com.bramevel.bleprotocol.connectionservice.api

import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice

/**
 * Generate byte values to match on scanning
 */
fun DiscoveryManager.ScanType.bytesForScanType(): Set<Byte> {
    // Values above 127 wrap to negative bytes, matching the signed type byte read from
    // advertisements.
    return BLEDevice.Type.values()
        .filter { it.scanType === this }
        .map { it.value.toByte() }
        .toSet()
}
