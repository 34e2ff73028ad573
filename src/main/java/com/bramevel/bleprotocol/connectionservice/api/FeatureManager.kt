/*
 * Answers whether a feature is available for a device, and picks one of two sources based on the
 * feature's FeatureType. DYNAMIC features are checked against the characteristics held in the
 * shared ConnectionStateHolder.gattHandler, so the answer depends on what its characteristicMap
 * holds at call time, and the device type is ignored. STATIC features are looked up in a fixed
 * per-type table in the companion object, which never touches connection state.
 */
package com.bramevel.bleprotocol.connectionservice.api

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice

class FeatureManager {

    /**
     * The when is used as an expression, so every FeatureType value must have a branch here for
     * this to compile.
     */
    fun isFeatureSupported(deviceType: BLEDevice.Type, feature: SdkFeature): Boolean {
        return when (feature.featureType) {
            FeatureType.DYNAMIC -> isDynamicFeatureSupported(feature)
            FeatureType.STATIC -> isFeatureInDeviceMap(deviceType, feature)
        }
    }

    // A dynamic feature is supported only when every required characteristic is exposed by the device
    private fun isDynamicFeatureSupported(feature: SdkFeature): Boolean =
        if (feature.featureType != FeatureType.DYNAMIC || feature.requiredChars.isNullOrEmpty()) {
            // A null or empty requirement list gives false, rather than the true that all() would
            // return for an empty list.
            false
        } else {
            feature.requiredChars?.all { hasSupportedUuid(it) }?: false
        }

    private fun hasSupportedUuid(characteristic: BLECharacteristic): Boolean {
        return if (characteristic.supportedUuids.isNullOrEmpty()) {
            false
        } else {
            // A characteristic counts as present when any one of its UUIDs is a key in the
            // handler's map, so an empty map makes every dynamic feature false. For
            // EARBUDS_BATTERY_LEVEL with only the right-earbud UUID recorded, the right
            // characteristic passes, the left fails, and the feature is false.
            characteristic.supportedUuids.any {
                ConnectionStateHolder.gattHandler
                    .characteristicMap.keys.contains(it)
            }
        }
    }

    /**
     * Because of withDefault, getValue returns an empty set for a type missing from the table
     * instead of throwing, so an unlisted type reports no static features.
     */
    @Suppress("LongMethod")
    private fun isFeatureInDeviceMap(deviceType: BLEDevice.Type, feature: SdkFeature): Boolean =
        deviceFeatures.getValue(deviceType).contains(feature)

    companion object {
        // Each commonFeatures + X below builds a new set and leaves this one unchanged.
        private val commonFeatures = hashSetOf(
            SdkFeature.FAST_PAIR,
            SdkFeature.PAIRING_MODE_STATUS_ADV
        )

        // Only FAST_PAIR, PAIRING_MODE_STATUS_ADV, CTKD, MTU_NEGOTIATION and STACK_MODE appear in
        // these sets, so every other STATIC feature is false for all types. For example, SAMMY
        // with MTU_NEGOTIATION gives true, JETT with MTU_NEGOTIATION gives false, and ARNOLD with
        // FAST_PAIR gives false because its set is empty.
        @Suppress("LongMethod")
        private val deviceFeatures = hashMapOf<BLEDevice.Type, Set<SdkFeature>>(
            BLEDevice.Type.SAXON to commonFeatures + SdkFeature.CTKD,
            BLEDevice.Type.JETT to commonFeatures,
            BLEDevice.Type.ASLLANI to commonFeatures,
            BLEDevice.Type.SAMMY to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.FILIPPA to commonFeatures,
            BLEDevice.Type.GAHAN to commonFeatures,
            BLEDevice.Type.MOON to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.TYLER_S to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.TYLER_M to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.TYLER_L to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.LENNOX to commonFeatures + SdkFeature.STACK_MODE,
            BLEDevice.Type.IGGY to commonFeatures + SdkFeature.STACK_MODE,
            BLEDevice.Type.EMBERTON_II to commonFeatures + SdkFeature.STACK_MODE,
            BLEDevice.Type.DUPLANTIS to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.OWENS to commonFeatures,
            BLEDevice.Type.INFINITE to commonFeatures,
            BLEDevice.Type.KALLA to commonFeatures,
            BLEDevice.Type.AMY_S to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.AMY_M to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.PLANT to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.WATTS to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.ROBYN to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.TURNER to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.WEMBLEY to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.SMITH to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.NINA to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.WATERS to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.NICKS_S to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.NICKS_M to commonFeatures + SdkFeature.MTU_NEGOTIATION,
            BLEDevice.Type.LYKKE to commonFeatures + SdkFeature.MTU_NEGOTIATION,

            BLEDevice.Type.ARNOLD to hashSetOf(),
            BLEDevice.Type.FREEMAN to hashSetOf(),
            BLEDevice.Type.DESIR to hashSetOf(),

            BLEDevice.Type.JETT_RAW to hashSetOf(),
            BLEDevice.Type.ASLLANI_RAW to hashSetOf()
        ).withDefault { setOf() }
    }
}
