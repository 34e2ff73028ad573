/*
 * Three outcomes of a parse: a found URI, nothing found, or invalid input.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

sealed class ParseResult {
    data class Found(val broadcastAudioUri: BroadcastAudioUri) : ParseResult()

    object NotFound : ParseResult()

    object Invalid : ParseResult()
}
