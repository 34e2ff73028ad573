/*
 * Maps integer connection status codes to named states, and sends any code that is not listed to
 * UNKNOWN.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection

enum class LorvevelConnectionStatus(val code: Int) {
    CONNECTION_STATUS_BASE(1000),
    WAITING_CONNECTABLE(1001),
    CONNECTING(1011),
    CONNECTED(1012),
    DISCONNECTING(1021),
    DISCONNECTED(1022),
    CONNECTION_ERROR(1031),
    INITIALIZATION_FAILED(1032),
    CONNECTED_WRONG_ROLE(1033),
    UNKNOWN(-1);

    companion object {
        /**
         * Linear search over the entries, so 1012 returns CONNECTED and 999 returns UNKNOWN.
         */
        fun fromCode(code: Int): LorvevelConnectionStatus {
            LorvevelConnectionStatus.entries.forEach {
                if (it.code == code)
                    return it
            }
            return UNKNOWN
        }
    }
}
