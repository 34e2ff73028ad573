/*
 * Converts action button configuration between bytes and ABConfig: decoding picks the scheme from
 * the first byte and reads entries of a button id followed by its action bytes, while encoding
 * writes those entries back to back.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import timber.log.Timber

object ABConfigProcessor {

    private const val BUTTON_ENTRY_SIZE = 5

    private const val SCHEME_MARKER = 0xFF.toByte()

    private const val SCHEME_2_OFFSET = 3
    private const val SCHEME_1_OFFSET = 0

    private const val FIRST_INDEX = 1
    private const val SECOND_INDEX = 2
    private const val ZERO_INDEX = 0

    private const val SCHEME_1_ACTION_COUNT = 4

    fun serialize(data: ABConfig): ByteArray {
        // Entry width is the first button's action count plus one id byte; e.g. two buttons of
        // four actions give width 5 and ten bytes.
        val valSize = data.abConfigsValue.first().actionList.size + 1
        val result = ByteArray(data.abConfigsValue.size * valSize)

        var idx = 0
        data.abConfigsValue.forEach { button ->
            val start = idx * valSize
            result[start] = button.buttonNumber.id.toByte()
            button.actionList.forEachIndexed { i, action -> result[start + 1 + i] = action.toByte() }

            idx++
        }

        return result
    }

    fun deserialize(data: ByteArray): ABConfig {
        val scheme = if (data[0] == SCHEME_MARKER) ActionButtonScheme.SCHEME_2 else ActionButtonScheme.SCHEME_1
        val (buttons, actions, startOffset) = when (scheme) {
            ActionButtonScheme.SCHEME_1 -> Triple(data.size / BUTTON_ENTRY_SIZE, SCHEME_1_ACTION_COUNT, SCHEME_1_OFFSET)
            // Scheme 2 data starts [0xFF, button count, action count]; the button count is only
            // logged, since the loop runs until the data ends.
            ActionButtonScheme.SCHEME_2 -> Triple(data[FIRST_INDEX].toInt(), data[SECOND_INDEX].toInt(), SCHEME_2_OFFSET)
        }
        Timber.d("Number of buttons $buttons, Number of actions $actions, Starting offset: $startOffset")

        val config = mutableSetOf<ButtonConfiguration>()
        var offset = startOffset
        while (data.size > offset) {
            config.add(
                ButtonConfiguration(
                    ABUtils.ABNumber.fromId(data[offset].toInt()),
                    (ZERO_INDEX + 1..actions).map { i -> ABUtils.actionIdFromByte(data[i + offset]) }
                )
            )
            // Each entry is the id plus its actions; action i sits at offset + i.
            offset += actions + 1
        }
        return ABConfig(config, scheme)
    }
}
