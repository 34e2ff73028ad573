/*
 * Holds twelve on/off sound settings, one for each bit of the two-byte UI sounds payload, all
 * defaulting to false, which is also what a bad payload decodes to.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class UISoundsData(
    val uiSounds: Boolean = false,
    val connection: Boolean = false,
    val audioPlayback: Boolean = false,
    val volume: Boolean = false,
    val callHandling: Boolean = false,
    val charging: Boolean = false,
    val actionButton: Boolean = false,
    val voicePrompts: Boolean = false,
    val anc: Boolean = false,
    val batteryLevel: Boolean = false,
    val touchControl: Boolean = false,
    val wearDetect: Boolean = false,
)
