/*
 * Converts mivoro settings between the app-side MivoroData and the device's MivoroConfiguration:
 * fromConfig reads a configuration and toConfig builds one back, mapping amount to intensity and
 * moveSound to frontalExternalisationEnabled.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.MivoroConfiguration

/**
 * Holds the mivoro values as read from or written to the device.
 */
data class MivoroData(
    var mivoroEnabled: Boolean = false,
    var roomSize: RoomSize? = null,
    var amount: Int? = null,
    var moveSound: Boolean? = null,
    var chorus: Int? = null,
) {

    /**
     * Room size goes out as its size value; a null roomSize, amount, moveSound or chorus stays
     * null in the configuration.
     */
    fun toConfig() =
        MivoroConfiguration(
            mivoroEnabled = mivoroEnabled,
            intensity = amount,
            roomSize = roomSize?.size,
            frontalExternalisationEnabled = moveSound,
            chorus = chorus
        )

    companion object {
        const val DEFAULT_AMOUNT = 80

        val defaultRoomSize: RoomSize = RoomSize.MEDIUM

        fun fromConfig(config: MivoroConfiguration): MivoroData {
            // A missing enabled flag is read as disabled, the same as the constructor default.
            val enabled = config.mivoroEnabled ?: false
            // RoomSizeMapper receives the raw room size, which may be null.
            val room = RoomSizeMapper.mapToRoomSize(config.roomSize)

            // Accept intensity values only within the range 0..100.
            val amount = config.intensity?.takeIf { it in 0..100 }

            return MivoroData(
                mivoroEnabled = enabled,
                roomSize = room,
                amount = amount,
                moveSound = config.frontalExternalisationEnabled,
                chorus = config.chorus,
            )
        }
    }
}
