/*
 * Mirrors CommandType as an app-level operation, with one constant per command, including
 * UNDEFINED.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.CommandType

enum class OperationType {
    LIST,
    QUERY,
    REMOVE,
    DISCONNECT,
    CONNECT,
    REORDER,
    UNDEFINED;

    companion object {
        fun fromCommandType(commandType: CommandType): OperationType {
            // There is no else branch, so this when expression stops compiling if CommandType
            // gains a constant that it does not map.
            return when (commandType) {
                CommandType.LIST -> LIST
                CommandType.QUERY -> QUERY
                CommandType.REMOVE -> REMOVE
                CommandType.DISCONNECT -> DISCONNECT
                CommandType.CONNECT -> CONNECT
                CommandType.REORDER -> REORDER
                CommandType.UNDEFINED -> UNDEFINED
            }
        }
    }
}
