/*
 * Binds the ECO_CHARGING characteristic to EcoChargingConfig by passing the GattHandler to the
 * base wrapper and delegating decode and encode to EcoChargingConfigCodec, so the byte layout is
 * defined in the codec.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class EcoChargingCharacteristicWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<EcoChargingConfig>(
    BLECharacteristic.ECO_CHARGING,
    gattHandler,
) {
    override fun decode(data: ByteArray): EcoChargingConfig = EcoChargingConfigCodec.decode(data)

    override fun encode(data: EcoChargingConfig): ByteArray = EcoChargingConfigCodec.encode(data)
}
