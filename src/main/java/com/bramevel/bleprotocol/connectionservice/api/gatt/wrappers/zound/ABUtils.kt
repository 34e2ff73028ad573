/*
 * Converts button configuration values between wire bytes and enums. actionIdFromByte and
 * gestureTypeFromByte decode bytes, while ActionId.toByte and GestureType.toByte encode them.
 * Decoding maps any unknown byte to NO_ACTION or NOT_DEFINED instead of throwing. The Spotify
 * helpers check whether one action, or any action of any button in an ABConfig, is one of the
 * three custom Spotify actions.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

class ABUtils {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Each branch inverts ActionId.toByte, and bytes with no branch, such as 0x10 or 0x11,
         * become NO_ACTION. Byte 0 decodes to NO_ACTION and never to SOLAR_CHARGING_CHECK, which
         * shares action value 0x0.
         */
        fun actionIdFromByte(value: Byte): ActionId =
            when(value) {
                0x0.toByte() -> ActionId.NO_ACTION
                0x1.toByte() -> ActionId.DEFAULT_VA
                0x2.toByte() -> ActionId.GOOGLE_VA
                0x3.toByte() -> ActionId.EQUALIZER_PRESETS
                0x4.toByte() -> ActionId.ANC_PBO_TRA
                0x5.toByte() -> ActionId.ANC_PBO_TRA_NC
                0x6.toByte() -> ActionId.ANC_TRA_NC
                0x7.toByte() -> ActionId.ANC_PBO_NC
                0x8.toByte() -> ActionId.EQUALIZER_SLOTS
                0x9.toByte() -> ActionId.SPOTIFY_TAP_GO
                0xA.toByte() -> ActionId.VOLUME_UP
                0xB.toByte() -> ActionId.VOLUME_DOWN
                0xC.toByte() -> ActionId.PLAY_PAUSE_ANSWER_END_CALL
                0xD.toByte() -> ActionId.SKIP_FORWARD_REJECT_CALL
                0xE.toByte() -> ActionId.SKIP_BACK
                0xF.toByte() -> ActionId.REJECT_CALL
                0x12.toByte() -> ActionId.PLAY_PAUSE
                0x13.toByte() -> ActionId.SKIP_FORWARD_ANSWER_END_CALL
                0x14.toByte() -> ActionId.MIVORO
                0x15.toByte() -> ActionId.SOUNDIMAGE
                0x16.toByte() -> ActionId.STROBE
                0x17.toByte() -> ActionId.MUTE
                // 0x80.toByte() is -128, which matches the signed byte read from a payload, so
                // high action values compare equal.
                0x80.toByte() -> ActionId.CUSTOM_SPOTIFY_PLAYLIST
                0x81.toByte() -> ActionId.CUSTOM_SPOTIFY_ARTIST
                0x82.toByte() -> ActionId.CUSTOM_SPOTIFY_ALBUM
                0x85.toByte() -> ActionId.CUSTOM_ADIDAS_RUNNING_START_STOP
                0x87.toByte() -> ActionId.CUSTOM_ADIDAS_RUNNING_PAUSE_RESUME
                else -> ActionId.NO_ACTION
            }

        /**
         * Inverts GestureType.toByte, which uses the ordinal, so bytes 5 and up, including the
         * byte NOT_DEFINED encodes to, decode to NOT_DEFINED.
         */
        fun gestureTypeFromByte(value: Byte): GestureType =
            when(value) {
                0x0.toByte() -> GestureType.SINGLE_PRESS
                0x1.toByte() -> GestureType.DOUBLE_PRESS
                0x2.toByte() -> GestureType.TRIPLE_PRESS
                0x3.toByte() -> GestureType.LONG_PRESS
                0x4.toByte() -> GestureType.VERY_LONG_PRESS
                else -> GestureType.NOT_DEFINED
            }

        fun isCustomSpotifyAction(actionId: ActionId): Boolean {
            return actionId == ActionId.CUSTOM_SPOTIFY_PLAYLIST ||
                    actionId == ActionId.CUSTOM_SPOTIFY_ARTIST ||
                    actionId == ActionId.CUSTOM_SPOTIFY_ALBUM
        }

        fun hasCustomSpotifyAction(abConfig: ABConfig): Boolean {
            // The returns inside these inline forEach lambdas leave the whole function at the
            // first custom Spotify action found, so no buttons, or only other actions, give false.
            abConfig.abConfigsValue.map { button -> button.actionList }.forEach { actionList ->
                actionList.forEach { action ->
                    if (action == ActionId.CUSTOM_SPOTIFY_PLAYLIST ||
                            action == ActionId.CUSTOM_SPOTIFY_ARTIST ||
                            action == ActionId.CUSTOM_SPOTIFY_ALBUM) {
                        return true
                    }
                }
            }
            return false
        }
    }

    enum class ABNumber(val id: Int) {
        NOT_SUPPORTED(-1),
        FIRST(0x0),
        SECOND(0x1);

        companion object {
            /**
             * Unknown ids and -1 itself both map to NOT_SUPPORTED, so fromId(2) is NOT_SUPPORTED.
             */
            fun fromId(id: Int): ABNumber = values()
                .firstOrNull { type -> type.id == id } ?: NOT_SUPPORTED
        }
    }

    enum class GestureType {
        SINGLE_PRESS,
        DOUBLE_PRESS,
        TRIPLE_PRESS,
        LONG_PRESS,
        VERY_LONG_PRESS,
        NOT_DEFINED;

        /**
         * The wire byte is the declaration position, so reordering or inserting entries changes
         * what is sent. For example, LONG_PRESS is 3 and NOT_DEFINED is 5.
         */
        fun toByte(): Byte = ordinal.toByte()
    }

    enum class ActionId(val action: Int) {
        NO_ACTION(0x0),
        DEFAULT_VA(0x1),
        GOOGLE_VA(0x2),
        EQUALIZER_PRESETS(0x3),
        ANC_PBO_TRA(0x4),
        ANC_PBO_TRA_NC(0x5),
        ANC_TRA_NC(0x6),
        ANC_PBO_NC(0x7),
        EQUALIZER_SLOTS(0x8),
        SPOTIFY_TAP_GO(0x9),
        VOLUME_UP(0xA),
        VOLUME_DOWN(0xB),
        PLAY_PAUSE_ANSWER_END_CALL(0xC),
        SKIP_FORWARD_REJECT_CALL(0xD),
        SKIP_BACK(0xE),
        REJECT_CALL(0xF),
        PLAY_PAUSE(0x12),
        SKIP_FORWARD_ANSWER_END_CALL(0x13),
        MIVORO(0x14),
        SOUNDIMAGE(0x15),
        STROBE(0x16),
        MUTE(0x17),
        SOLAR_CHARGING_CHECK(0x0),
        CUSTOM_SPOTIFY_PLAYLIST(0x80),
        CUSTOM_SPOTIFY_ARTIST(0x81),
        CUSTOM_SPOTIFY_ALBUM(0x82),
        CUSTOM_ADIDAS_RUNNING_START_STOP(0x85),
        CUSTOM_ADIDAS_RUNNING_PAUSE_RESUME(0x87);

        /**
         * Values above 0x7F wrap to negative bytes, so 0x85 becomes -123, which actionIdFromByte
         * matches.
         */
        fun toByte(): Byte = action.toByte()
    }
}
