/*
 * Routes GATT read and change callbacks for battery level to one of three characteristic wrappers,
 * and exposes their observables and controls to callers. On each callback it checks whether the
 * handler's discovered characteristics include the standard battery level UUID. If they do, every
 * event goes to the single-battery wrapper. Otherwise the characteristic's instance id is matched
 * against the discovered right and left earbud characteristics. All three wrappers share the
 * GattHandler passed in here.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batterylevel

import android.bluetooth.BluetoothGattCharacteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bt.connectionservice.model.gatt.wrappers.BaseServiceWrapper

import io.reactivex.Observable

import java.util.UUID

/**
 * Passes the standard battery level UUID to the base class as the service UUID. Implements
 * GattHandler.GattEventListener so that the handler can deliver callbacks here.
 */
class BatteryServiceWrapper(private val gattHandler: GattHandler) : BaseServiceWrapper(
        BLECharacteristic.BATTERY_LEVEL.uuid
), GattHandler.GattEventListener {
    private val batteryRightCharacteristicWrapper = RightEarbudBatteryCharacteristicWrapper(gattHandler)
    private val batteryLeftCharacteristicWrapper = LeftEarbudBatteryCharacteristicWrapper(gattHandler)
    private val singleBatteryCharacteristicWrapper = SingleBatteryCharacteristicWrapper(gattHandler)

    override fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic) {
        // When the standard battery level characteristic is present, the event goes to the
        // single-battery wrapper without checking which characteristic produced it.
        if (gattHandler.characteristics.containsKey(BLECharacteristic.BATTERY_LEVEL.uuid)) {
            singleBatteryCharacteristicWrapper.onCharacteristicRead(characteristic)
        } else {
            // Throws IllegalArgumentException out of this callback if the instance id matches
            // neither earbud characteristic.
            val instanceDevice = getEarbudSideFromInstanceId(characteristic.instanceId)
            if (instanceDevice == RIGHT_EARBUD_BATTERY_LEVEL_UUID) {
                batteryRightCharacteristicWrapper.onCharacteristicRead(characteristic)
            } else if (instanceDevice == LEFT_EARBUD_BATTERY_LEVEL_UUID) {
                batteryLeftCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
        }
    }

    override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        // Uses the same routing as onCharacteristicRead, applied to change notifications.
        if (gattHandler.characteristics.containsKey(BLECharacteristic.BATTERY_LEVEL.uuid)) {
            singleBatteryCharacteristicWrapper.onCharacteristicChanged(characteristic)
        } else {
            val instanceDevice = getEarbudSideFromInstanceId(characteristic.instanceId)
            if (instanceDevice == RIGHT_EARBUD_BATTERY_LEVEL_UUID) {
                batteryRightCharacteristicWrapper.onCharacteristicChanged(characteristic)
            } else if (instanceDevice == LEFT_EARBUD_BATTERY_LEVEL_UUID) {
                batteryLeftCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
        }
    }

    /**
     * Resolves which earbud a characteristic belongs to by its instance id.
     */
    private fun getEarbudSideFromInstanceId(instanceId: Int): UUID {
        // Matches by instanceId rather than by UUID, and skips a side whose characteristic is
        // missing from the map. Right is checked first, so if both sides had the same instance id,
        // right would win.
        return if (gattHandler.characteristics[RIGHT_EARBUD_BATTERY_LEVEL_UUID] != null
                && instanceId == gattHandler.characteristics[RIGHT_EARBUD_BATTERY_LEVEL_UUID]!!.instanceId) {
            RIGHT_EARBUD_BATTERY_LEVEL_UUID
        } else if (gattHandler.characteristics[LEFT_EARBUD_BATTERY_LEVEL_UUID] != null
                && instanceId == gattHandler.characteristics[LEFT_EARBUD_BATTERY_LEVEL_UUID]!!.instanceId) {
            LEFT_EARBUD_BATTERY_LEVEL_UUID
        } else {
            throw IllegalArgumentException("InstanceId not recognized")
        }
    }

    /**
     * Only calls reset on the right wrapper; this class itself issues no GATT read.
     */
    fun readRightEarbudBatteryLevel() {
        batteryRightCharacteristicWrapper.reset()
    }

    fun readLeftEarbudBatteryLevel() {
        batteryLeftCharacteristicWrapper.reset()
    }

    /**
     * The Read variants return the wrapper's hidden observable, while the Changed variants below
     * return its regular observable.
     */
    fun notifyRightEarbudBatteryLevelRead(): Observable<Int> {
        return batteryRightCharacteristicWrapper.getHiddenObservable()
    }

    fun notifyLeftEarbudBatteryLevelRead(): Observable<Int> {
        return batteryLeftCharacteristicWrapper.getHiddenObservable()
    }

    fun notifyRightEarbudBatteryLevelChanged(): Observable<Int> {
        return batteryRightCharacteristicWrapper.getObservable()
    }

    fun notifyLeftEarbudBatteryLevelChanged(): Observable<Int> {
        return batteryLeftCharacteristicWrapper.getObservable()
    }

    /**
     * Registering sets the wrapper's paused flag to true and unregistering sets it to false. These
     * calls touch only the wrapper, not the GATT handler.
     */
    fun registerRightEarbudBatteryLevelNotification() {
        batteryRightCharacteristicWrapper.setPaused(true)
    }

    fun registerLeftEarbudBatteryLevelNotification() {
        batteryLeftCharacteristicWrapper.setPaused(true)
    }

    fun unregisterRightEarbudBatteryLevelNotification() {
        batteryRightCharacteristicWrapper.setPaused(false)
    }

    fun unregisterLeftEarbudBatteryLevelNotification() {
        batteryLeftCharacteristicWrapper.setPaused(false)
    }

    /**
     * These are the single-battery counterparts of the earbud methods above, and each one
     * delegates to singleBatteryCharacteristicWrapper.
     */
    fun readBatteryLevel() {
        singleBatteryCharacteristicWrapper.reset()
    }

    fun notifyBatteryLevelRead(): Observable<Int> {
        return singleBatteryCharacteristicWrapper.getHiddenObservable()
    }

    fun notifyBatteryLevelChanged(): Observable<Int> {
        return singleBatteryCharacteristicWrapper.getObservable()
    }

    fun registerBatteryLevelNotification() {
        singleBatteryCharacteristicWrapper.setPaused(true)
    }

    fun unregisterBatteryLevelNotification() {
        singleBatteryCharacteristicWrapper.setPaused(false)
    }

    companion object {
        /**
         * These serve as keys into gattHandler.characteristics and as the values returned by
         * getEarbudSideFromInstanceId.
         */
        val RIGHT_EARBUD_BATTERY_LEVEL_UUID: UUID = UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d401")
        val LEFT_EARBUD_BATTERY_LEVEL_UUID: UUID = UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d402")
    }
}
