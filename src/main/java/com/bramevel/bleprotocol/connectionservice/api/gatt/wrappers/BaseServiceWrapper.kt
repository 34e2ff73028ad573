/*
 * Routes GATT callbacks from one service to per-characteristic wrappers looked up by the
 * characteristic's UUID. Subclasses override `wrappers`, usually building it with
 * `createWrapperMap`, and the callback methods forward to the matching entry or do nothing.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers

import android.bluetooth.BluetoothGattCharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import java.util.UUID
import timber.log.Timber

/**
 * When we implement characteristic wrappers for a service
 */
open class BaseServiceWrapper(
        private val serviceUuid: UUID?,
        protected val gattHandler: GattHandler) : GattHandler.CharacteristicListener {

    /**
     * Defines the relationship between characteristics and their wrappers
     */
    open val wrappers: Map<UUID?, BaseCharacteristicWrapper<*>> = emptyMap()

    /**
     * Keys each wrapper by its `uuid2`, which may be its fallback UUID, so the key can differ from
     * the characteristic's primary UUID and may be null; if two wrappers share a key,
     * `associateBy` keeps the last one.
     */
    protected fun createWrapperMap(vararg wrappers: BaseCharacteristicWrapper<*>): Map<UUID?, BaseCharacteristicWrapper<*>> {
        return wrappers.associateBy { it.uuid2 }
    }

    /**
     * If no wrapper is registered for the UUID, the callback is only logged and then dropped.
     */
    override fun onIndicationReceived(characteristic: BluetoothGattCharacteristic) {
        val wrapper = wrappers[characteristic.uuid]
        Timber.d("onCharacteristicRead: wrapper for ${characteristic.uuid}: ${wrapper?.javaClass?.simpleName}")
        wrapper?.onIndicationReceived(characteristic)
    }

    /**
     * Helps the services know what to listen to
     */
    fun matchesService(characteristic: BluetoothGattCharacteristic): Boolean {
        // A null `serviceUuid` matches only a service whose own UUID is null.
        return serviceUuid == characteristic.service.uuid
    }

    override fun onNotificationReceived(characteristic: BluetoothGattCharacteristic) {
        val wrapper = wrappers[characteristic.uuid]
        Timber.d("onCharacteristicChanged: wrapper for ${characteristic.uuid}: ${wrapper?.javaClass?.simpleName}")
        wrapper?.onNotificationReceived(characteristic)
    }

}
