/*
 * Timer kinds keyed by configuration byte; fromConf needs an exact match, so a combined byte like
 * 3 gives UNDEFINED.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

enum class TimerType(val conf: Byte) {
    BT_CONNECTED(1),
    BT_NOT_CONNECTED(2),
    NOT_WORN(4),
    GENERAL(8),
    UNDEFINED(0);

    companion object {
        fun fromConf(conf: Byte): TimerType {
            return values().firstOrNull { it.conf == conf }
                ?: UNDEFINED
        }
    }
}
