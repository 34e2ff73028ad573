/*
 * Converts auto-off timer settings between the app's four fixed timer slots and the framework's
 * AutoOffTimerConfig, which holds a flat list of OffTimer entries. Going out, each non-null slot
 * becomes an OffTimer tagged with its TimerType. Coming in, each slot is filled from the entry of
 * matching type, or left null. The disable flag passes through unchanged, and the disable state is
 * carried as its BLE value.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AutoOffTimerConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.OffTimer
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.TimerType

/**
 * Data class representing auto off timer settings
 */
data class AutoOffTimerData(
    var isTimerDisablePresent: Boolean,
    var timerDisableState: TimerDisableState,
    var timerBtConnected: Timer2? = null,
    var timerBtDisconnected: Timer2? = null,
    var timerNotWorn: Timer2? = null,
    var timerGeneral: Timer2? = null
) {
    /**
     * Converts to FWK configuration
     */
    fun toConnectionConfiguration(): AutoOffTimerConfig {
        // Slots are added in a fixed order (BT_CONNECTED, BT_NOT_CONNECTED, NOT_WORN, GENERAL) and
        // null slots are skipped, so the list may be empty; with only timerGeneral set it holds
        // one GENERAL entry.
        val timers = mutableListOf<OffTimer>()

        timerBtConnected?.let {
            timers.add(it.toTimerData(TimerType.BT_CONNECTED))
        }
        timerBtDisconnected?.let {
            timers.add(it.toTimerData(TimerType.BT_NOT_CONNECTED))
        }
        timerNotWorn?.let {
            timers.add(it.toTimerData(TimerType.NOT_WORN))
        }
        timerGeneral?.let {
            timers.add(it.toTimerData(TimerType.GENERAL))
        }

        return AutoOffTimerConfig(
            isTimerDisablePresent = isTimerDisablePresent,
            timerState = timerDisableState.bleValue,
            timers = timers
        )
    }

    companion object {
        /**
         * Creates from FWK configuration
         */
        fun fromConfiguration(config: AutoOffTimerConfig): AutoOffTimerData {
            // If the list has two timers of the same type, find keeps the first one. A type with
            // no entry leaves its slot null.
            return AutoOffTimerData(
                isTimerDisablePresent = config.isTimerDisablePresent,
                timerDisableState = TimerDisableState.fromBleValue(config.timerState),
                timerBtConnected = config.timers.find { it.timerType == TimerType.BT_CONNECTED }?.let { Timer2.fromOffTimer(it) },
                timerBtDisconnected = config.timers.find { it.timerType == TimerType.BT_NOT_CONNECTED }?.let { Timer2.fromOffTimer(it) },
                timerNotWorn = config.timers.find { it.timerType == TimerType.NOT_WORN }?.let { Timer2.fromOffTimer(it) },
                timerGeneral = config.timers.find { it.timerType == TimerType.GENERAL }?.let { Timer2.fromOffTimer(it) }
            )
        }
    }
}
