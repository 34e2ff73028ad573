package broadcastsettings

/**
 * Settings of the device's own broadcast, as the bytes written to the broadcast settings
 * characteristic.
 */
class BroadcastSettingsValue(val payload: ByteArray)
