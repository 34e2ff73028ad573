/*
 * Names data fields, each with a byte length that defaults to 1, and turns a choice of them into a
 * 16-bit flag mask where each field sets the bit at its ordinal.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.shortToBytes

enum class IncludedData(val length: Int = 1) {
    MODE,
    BROADCASTING,
    ADDRESS_TYPE,
    ADDRESS(6),
    BROADCAST_ID(3),
    ADVERTISING_SID,
    BROADCAST_CODE(16),
    BROADCAST_NAME(32),
    ENCRYPTION;

    companion object {
        fun encodeItem(item: IncludedData): ByteArray {
            val sum = listOf(item).fold(0) { acc, includedData ->
                acc + (1 shl includedData.ordinal)
            }
            return sum.toShort().shortToBytes()
        }

        fun encodeList(list: List<IncludedData> = values().toList()): ByteArray {
            // Adds 1 shl ordinal for each entry: [MODE, ADDRESS] gives 1 + 8 = 9, the default of
            // all nine gives 511, an empty list gives 0, and a repeated entry adds its bit twice.
            val sum = list.fold(0) { acc, includedData ->
                acc + (1 shl includedData.ordinal)
            }

            return sum.toShort().shortToBytes()
        }

        fun encodeItems(vararg item: IncludedData): ByteArray {
            val sum = item.fold(0) { acc, includedData ->
                acc + (1 shl includedData.ordinal)
            }
            return sum.toShort().shortToBytes()
        }
    }
}
