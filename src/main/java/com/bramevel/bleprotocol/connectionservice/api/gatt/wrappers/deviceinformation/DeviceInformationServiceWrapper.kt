/*
 * Groups the five device-information characteristics (firmware and hardware revision, manufacturer
 * name, model name, serial number) behind one object. Each characteristic has its own wrapper,
 * built from the same GattHandler. GATT read and change callbacks arrive here through
 * GattEventListener and are routed by characteristic UUID to the matching wrapper. Callers use the
 * paired read and notify methods to start reads and to get decoded String values.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.deviceinformation

import android.bluetooth.BluetoothGattCharacteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bt.connectionservice.model.gatt.wrappers.BaseServiceWrapper

import io.reactivex.Observable

/**
 * The UUID array given to the base class lists the same five characteristics that both callbacks
 * route on. Adding a characteristic means updating this array, adding a wrapper field and
 * extending both when blocks.
 */
class DeviceInformationServiceWrapper(private val gattHandler: GattHandler) : BaseServiceWrapper(
    arrayOf(
        BLECharacteristic.FIRMWARE_REVISION.uuid,
        BLECharacteristic.HARDWARE_REVISION.uuid,
        BLECharacteristic.MANUFACTURER_NAME.uuid,
        BLECharacteristic.MODEL_NAME.uuid,
        BLECharacteristic.SERIAL_NUMBER.uuid
    )
), GattHandler.GattEventListener {

    /**
     * Each wrapper looks up its characteristic in gattHandler.characteristics while it is being
     * constructed here, so those entries need to be present before this class is created.
     */
    private val firmwareRevisionProvider = FirmwareRevisionCharacteristicWrapper(gattHandler)
    private val hardwareRevisionProvider = HardwareRevisionCharacteristicWrapper(gattHandler)
    private val manufacturerNameProvider = ManufacturerNameCharacteristicWrapper(gattHandler)
    private val modelNameProvider = ModelNameCharacteristicWrapper(gattHandler)
    private val serialNumberProvider = SerialNumberCharacteristicWrapper(gattHandler)

    /**
     * Compares the UUID with each of the five in turn, and the first equal one gets the callback.
     * A UUID that matches none falls through the when, which has no else, and is dropped without
     * any effect.
     */
    override fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic) {
        val uuid = characteristic.uuid
        when {
            uuid == BLECharacteristic.FIRMWARE_REVISION.uuid -> firmwareRevisionProvider.onCharacteristicRead(characteristic)
            uuid == BLECharacteristic.HARDWARE_REVISION.uuid -> hardwareRevisionProvider.onCharacteristicRead(characteristic)
            uuid == BLECharacteristic.MANUFACTURER_NAME.uuid -> manufacturerNameProvider.onCharacteristicRead(characteristic)
            uuid == BLECharacteristic.MODEL_NAME.uuid -> modelNameProvider.onCharacteristicRead(characteristic)
            uuid == BLECharacteristic.SERIAL_NUMBER.uuid -> serialNumberProvider.onCharacteristicRead(characteristic)
        }
    }

    /**
     * Uses the same routing as onCharacteristicRead, but forwards to each wrapper's change handler
     * instead.
     */
    override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        val uuid= characteristic.uuid
        when {
            uuid == BLECharacteristic.FIRMWARE_REVISION.uuid -> firmwareRevisionProvider.onCharacteristicChanged(characteristic)
            uuid == BLECharacteristic.HARDWARE_REVISION.uuid -> hardwareRevisionProvider.onCharacteristicChanged(characteristic)
            uuid == BLECharacteristic.MANUFACTURER_NAME.uuid -> manufacturerNameProvider.onCharacteristicChanged(characteristic)
            uuid == BLECharacteristic.MODEL_NAME.uuid -> modelNameProvider.onCharacteristicChanged(characteristic)
            uuid == BLECharacteristic.SERIAL_NUMBER.uuid -> serialNumberProvider.onCharacteristicChanged(characteristic)
        }
    }

    /**
     * Methods come in pairs for each characteristic: readX delegates to the wrapper's readValue,
     * and notifyXRead exposes that wrapper's notifyValueRead stream of String values.
     */
    fun readFirmwareRevision() = firmwareRevisionProvider.readValue()

    fun notifyFirmwareRevisionRead(): Observable<String> = firmwareRevisionProvider.notifyValueRead()

    fun readHardwareRevision() = hardwareRevisionProvider.readValue()

    fun notifyHardwareRevisionRead(): Observable<String> = hardwareRevisionProvider.notifyValueRead()

    fun readManufacturerName() = manufacturerNameProvider.readValue()

    fun notifyManufacturerNameRead(): Observable<String> = manufacturerNameProvider.notifyValueRead()

    fun readModelName() = modelNameProvider.readValue()

    fun notifyModelNameRead(): Observable<String> = modelNameProvider.notifyValueRead()

    fun readSerialNumber() = serialNumberProvider.readValue()

    fun notifySerialNumberRead(): Observable<String> = serialNumberProvider.notifyValueRead()
}
