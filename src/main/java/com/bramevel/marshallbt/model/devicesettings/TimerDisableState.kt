/*
 * Wraps BleTimerDisableState with one constant per state, each holding its counterpart in
 * bleValue.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.BleTimerDisableState

enum class TimerDisableState(val bleValue: BleTimerDisableState) {
    DISABLED(bleValue = BleTimerDisableState.DISABLED),
    ENABLED(bleValue = BleTimerDisableState.ENABLED),
    NOT_SUPPORTED(bleValue = BleTimerDisableState.NOT_SUPPORTED);

    companion object {
        /**
         * Inverse of bleValue: fromBleValue(x.bleValue) returns x for all three constants, and the
         * exhaustive when needs no else.
         */
        fun fromBleValue(rawState: BleTimerDisableState): TimerDisableState {
            return when (rawState) {
                BleTimerDisableState.ENABLED -> ENABLED
                BleTimerDisableState.DISABLED -> DISABLED
                BleTimerDisableState.NOT_SUPPORTED -> NOT_SUPPORTED
            }
        }
    }
}
