/*
 * Holds four battery-saving levels and converts them both ways between the UI's
 * BatteryPreservationType and the protocol's BatteryPreservationValue, so a device value can be
 * shown as a UI choice and a UI choice sent back.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.BatteryPreservationValue
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType

enum class BatteryPreservationMode {
    NONE,
    STANDARD,
    MEDIUM,
    MAX,
    ;

    /**
     * Every level except NONE counts as saving battery.
     */
    fun isSavingBatteryOn(): Boolean = this != NONE

    fun toBatteryPreservationType(): BatteryPreservationType {
        return when (this) {
            NONE -> BatteryPreservationType.NONE
            STANDARD -> BatteryPreservationType.STANDARD
            MEDIUM -> BatteryPreservationType.MEDIUM
            MAX -> BatteryPreservationType.MAX
        }
    }

    /**
     * The protocol numbers the levels: STANDARD is LEVEL_1, MEDIUM is LEVEL_2 and MAX is LEVEL_3,
     * while NONE stays NONE.
     */
    fun toBatteryPreservationValue(): BatteryPreservationValue {
        return when (this) {
            NONE -> BatteryPreservationValue.NONE
            STANDARD -> BatteryPreservationValue.LEVEL_1
            MEDIUM -> BatteryPreservationValue.LEVEL_2
            MAX -> BatteryPreservationValue.LEVEL_3
        }
    }

    companion object {
        fun fromBatteryPreservationType(type: BatteryPreservationType): BatteryPreservationMode {
            return when (type) {
                BatteryPreservationType.NONE -> NONE
                BatteryPreservationType.STANDARD -> STANDARD
                BatteryPreservationType.MEDIUM -> MEDIUM
                BatteryPreservationType.MAX -> MAX
            }
        }

        /**
         * Inverse of toBatteryPreservationValue; for example LEVEL_2 from the device becomes
         * MEDIUM, which toBatteryPreservationType turns into the UI's MEDIUM.
         */
        fun fromBatteryPreservationValue(
            config: BatteryPreservationValue,
        ): BatteryPreservationMode {
            return when (config) {
                BatteryPreservationValue.NONE -> NONE
                BatteryPreservationValue.LEVEL_1 -> STANDARD
                BatteryPreservationValue.LEVEL_2 -> MEDIUM
                BatteryPreservationValue.LEVEL_3 -> MAX
            }
        }
    }
}
