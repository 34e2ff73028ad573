/*
 * Turns BLE scan results into BLEDevice objects. createDeviceFromScan first takes the advertised
 * name, then looks for manufacturer-specific data under either of two manufacturer ids. Without
 * that data, only the known legacy names give a device. With it, byte 0 is the type, which must be
 * in the caller's set, byte 1 is the color and bytes 2 to 7 are the device id. isFlagSet reads
 * byte 8 of the same data.
 */
package com.bramevel.bleprotocol.connectionservice.api

import android.annotation.SuppressLint
import android.bluetooth.le.ScanResult
import connectionutil.MacAddressUtils
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import timber.log.Timber

internal object AdvertisementDataHelper {

    const val ALT_MANUFACTURER_ID = 23046
    const val MANUFACTURER_ID = 1626

    const val STATE_IDLE = 0x00
    const val STATE_ACTIVE = 0x01
    const val STATE_PAIRING = 0x02

    const val SPECIAL_FIELD_INDEX = 6
    const val FLAG_BYTE_INDEX = 8
    const val LE_PREFIX_TAG = "[LE]"

    // Legacy devices names

    const val LE_PREFIX = "LE-"

    const val JETT_RAW_ID = "jettRawId"
    const val MINOR_III_NAME = "MINOR III"

    const val ASLLANI_RAW_ID = "asllaniRawId"
    const val ASLLANI_NAME = "adidas Z.N.E. 01"

    /**
     * Bytes are signed, so a raw 0xFF arrives as -1 and falls back to P1 with a warning, just like
     * any value above 9.
     */
    private fun colorFromIndex(idx: Int): BLEDevice.Color {
        return when (idx) {
            0 -> BLEDevice.Color.P1
            1 -> BLEDevice.Color.P2
            2 -> BLEDevice.Color.E1
            3 -> BLEDevice.Color.P3
            4 -> BLEDevice.Color.P4
            5 -> BLEDevice.Color.P5
            6 -> BLEDevice.Color.P6
            7 -> BLEDevice.Color.P7
            8 -> BLEDevice.Color.P8
            9 -> BLEDevice.Color.P9
            else -> {
                Timber.w("Received undefined color value: $idx, using P1")
                BLEDevice.Color.P1
            }
        }
    }

    // Bytes 2..7 of the manufacturer data, formatted as a colon-separated hex string
    private fun extractDeviceId(bytes: ByteArray): String {
        val srcOffset = 2
        val toIndex = 8
        // copyOfRange excludes toIndex, so six bytes are copied, and it throws if the array holds
        // fewer than 8 bytes.
        val deviceIdBytes = bytes.copyOfRange(srcOffset, toIndex)
        return MacAddressUtils.addColons(MacAddressUtils.toHexString(deviceIdBytes))
    }

    // Devices without manufacturer data are recognized by their advertised name only;
    // returns null when the name matches no known legacy device.
    private fun createDeviceFromLegacyName(deviceName: String, scanData: ScanResult): BLEDevice? {
        // The name is accepted with or without a trailing NUL character, and only the LE- prefix
        // is stripped from it, so a NUL stays in the resulting name.
        return when (deviceName) {
            "$LE_PREFIX$MINOR_III_NAME" -> BLEDevice(
                BLEDevice.Type.JETT_RAW,
                deviceName.replace(LE_PREFIX, ""),
                BLEDevice.Color.DARK,
                JETT_RAW_ID,
                scanData.device.address
            )

            "$LE_PREFIX$ASLLANI_NAME\u0000", "$LE_PREFIX$ASLLANI_NAME" -> BLEDevice(
                BLEDevice.Type.ASLLANI_RAW,
                deviceName.replace(LE_PREFIX, ""),
                BLEDevice.Color.P1,
                ASLLANI_RAW_ID,
                scanData.device.address
            )

            else -> null
        }
    }

    private fun getManufacturerData(result: ScanResult?): ByteArray? {
        val scanRecord = result?.scanRecord ?: return null
        val manufacturerData = scanRecord.manufacturerSpecificData
        // A match under MANUFACTURER_ID wins, and ALT_MANUFACTURER_ID is tried only when the first
        // is absent.
        return manufacturerData?.let {
            // Trying to match by either manufacturer id
            manufacturerData.get(MANUFACTURER_ID) ?: manufacturerData.get(ALT_MANUFACTURER_ID)
        }
    }

    @SuppressLint("MissingPermission")
    @Suppress("ReturnCount") // Repetitive returns as guard constructs
    fun createDeviceFromScan(
        scanData: ScanResult,
        deviceTypesToScan: Set<Byte>
    ): BLEDevice? {
        // The scan record name takes precedence over the device's own name. With neither, the
        // result is dropped even if manufacturer data is present.
        val deviceName =
            scanData.scanRecord?.deviceName ?: scanData.device.name ?: return null
        val bytes = getManufacturerData(scanData) ?: return createDeviceFromLegacyName(
            deviceName,
            scanData
        )

        // Type, color and the six device id bytes must all be present
        if (bytes.size < 8) return null

        val type = bytes[0]

        // Both this byte and the set's bytes come from toByte(), so type values above 127 still
        // match.
        if (deviceTypesToScan.contains(type)) {
            val color = colorFromIndex(bytes[1].toInt())
            val deviceId = extractDeviceId(bytes)
            return BLEDevice(
                BLEDevice.Type.fromValue(type.toInt()),
                deviceName.replace(LE_PREFIX_TAG, "").trim(),
                color,
                deviceId,
                scanData.device.address
            )
        } else {
            return null
        }
    }

    fun isFlagSet(result: ScanResult?): Boolean {
        val manufacturerData = getManufacturerData(result)
        // Missing data, or fewer than nine bytes, yields false.
        return manufacturerData?.getOrNull(FLAG_BYTE_INDEX)?.toInt() == 1
    }
}
