/*
 * Converts the auto-off timer characteristic to and from an AutoOffTimerConfig. The read layout is
 * a flags byte, a count byte, one skipped byte, an optional disable-state byte and then four-byte
 * entries. The write layout is shorter: a count byte, the optional state byte and entries for
 * positive timers only. Shorts are big-endian both ways.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber
import com.bramevel.bleprotocol.connectionservice.utils.Utils as HexUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AutoOffTimerCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<AutoOffTimerConfig>(
        BLECharacteristic.AUTO_OFF_TIMER,
        gattHandler
    ) {
    companion object {
        /**
         * Bytes per timer: id, type and a two-byte value.
         */
        private const val ENTRY_SIZE = 4

        private const val ENABLE_FLAG: Byte = 0x01
    }

    override fun decode(data: ByteArray): AutoOffTimerConfig {
        Timber.d("Received AutoOffTimer bytes: ${HexUtils.bytesToHex(data)}")
        // A read of 3 header bytes, a state byte and 2 entries needs 3 + 1 + 8 = 12 bytes; shorter
        // data makes a later get throw BufferUnderflowException.
        val buffer = ByteBuffer
            .wrap(data)
            .order(ByteOrder.BIG_ENDIAN) // network byte order for short
        // first byte holds the flags
        val flags = buffer.get()
        // is a timer disable state present in the response
        val disablePresent = ByteMaskKt.hasMask(flags, ENABLE_FLAG)
        // second byte is the number of timer entries
        val length = buffer.get()
        // The third header byte is read and discarded so the cursor reaches the state byte or the
        // first entry.
        buffer.get()

        val disableState = if (disablePresent) {
            // by default OFF means enabled ON means disabled
            buffer.get().let {
                // The state counts as DISABLED whenever ByteMaskKt.hasMask finds DISABLED's byte
                // value in it; any other byte means ENABLED.
                if (ByteMaskKt.hasMask(it, BleTimerDisableState.DISABLED.byteValue)) {
                    BleTimerDisableState.DISABLED
                } else {
                    BleTimerDisableState.ENABLED
                }
            }
        } else {
            // no disable state in the response
            BleTimerDisableState.NOT_SUPPORTED
        }
        val result = AutoOffTimerConfig(disablePresent, disableState)
        (1..length).forEach {
            val timerId = buffer.get()
            val timerType = buffer.get()
            // The value is a signed short, so raw values above 0x7FFF become negative.
            val timerValue = buffer.short
            result.timers.add(
                OffTimer(
                    timerId.toInt(),
                    timerValue.toInt(),
                    TimerType.fromConf(timerType)
                )
            )
        }
        return result
    }

    override fun encode(data: AutoOffTimerConfig): ByteArray {
        // Timers of zero or less are left out, and the count byte and the allocation below both
        // use this filtered size.
        val timers = data.timers.filter { it.timerValue > 0 }
        val sizeWithPresent = if (data.isTimerDisablePresent) 1 else 0
        // One timer with disable state present allocates 4 + 1 + 1 = 6 bytes: count, state, id,
        // type, then the value's two bytes.
        val buffer = ByteBuffer
            // timer entries plus one count byte and the optional disable state byte
            .allocate(timers.size * ENTRY_SIZE + 1 + sizeWithPresent)
            .order(ByteOrder.BIG_ENDIAN) // network byte order for short
        buffer.put(timers.size.toByte())
        if (data.isTimerDisablePresent) {
            buffer.put(data.timerState.byteValue)
        }
        // This loop repeats the positive-value test, so it writes exactly as many entries as were
        // allocated.
        for (timer in data.timers) {
            if (timer.timerValue > 0) {
                buffer.put(timer.timerId.toByte())
                buffer.put(timer.timerType.conf)
                // toShort keeps only the low 16 bits of timerValue.
                buffer.putShort(timer.timerValue.toShort())
            }
        }
        return buffer.array().apply {
            Timber.d("Will write AutoOffTimer bytes: ${HexUtils.bytesToHex(this)}")
        }
    }
}
