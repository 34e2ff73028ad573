/*
 * Defines the abstract base for app devices, pairing a DeviceInfo with a DeviceState controller
 * and a mutable sub type. Identity comes only from deviceInfo, while the display name is read live
 * from the controller's status on each access. The sub type decides the Joplin checks, and
 * toRecentDevice snapshots name, sub type, color and current time into a RecentDevice. Nested
 * enums describe connection, coupling, channel, source and name-validation states.
 */
package com.bramevel.marshallbt.model.device

import com.bramevel.marshallbt.model.devicesettings.AudioSourceData
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.device.state.DeviceState

/**
 * This is the base class for any device handled in the app
 */
abstract class BaseDevice(
    val deviceInfo: DeviceInfo,
    val baseDeviceStateController: DeviceState,
    var deviceSubType: DeviceSubType,
) {
    /**
     * Built once at construction from the same controller, so it stays bound to the controller
     * passed in.
     */
    val stateHelper: CharacteristicRepositories = CharacteristicRepositories(baseDeviceStateController)
    /**
     * The three plain L, M and S sub types, a subset of joplinSubTypes.
     */
    private val joplinBaseSubTypes = listOf(
        DeviceSubType.JOPLIN_L,
        DeviceSubType.JOPLIN_M,
        DeviceSubType.JOPLIN_S
    )
    private val joplinSubTypes = listOf(
        DeviceSubType.JOPLIN_L,
        DeviceSubType.JOPLIN_M,
        DeviceSubType.JOPLIN_S,
        DeviceSubType.JOPLIN_L_LITE,
        DeviceSubType.JOPLIN_M_LITE,
        DeviceSubType.JOPLIN_S_LITE,
        DeviceSubType.JOPLIN_L_V2,
        DeviceSubType.JOPLIN_M_V2,
        DeviceSubType.JOPLIN_S_V2,
        DeviceSubType.JOPLIN_M_V3,
        DeviceSubType.JOPLIN_S_V3
    )

    /**
     * Read from the controller's status on every access, so it follows name changes without
     * caching.
     */
    val deviceName: String
        get() = baseDeviceStateController.status.deviceName()
    val color: DeviceInfo.DeviceColor
        get() = deviceInfo.deviceColor
    val stateController: DeviceState
        get() = baseDeviceStateController
    val subType: DeviceSubType
        get() = deviceSubType

    abstract val name: String
    abstract val deviceType: Int
    abstract fun setName(name: String)

    /**
     * The default accepts every name, including an empty one; subclasses can override it to report
     * TOO_LONG or EMPTY.
     */
    open fun validateName(newName: String): NameState {
        return NameState.VALID
    }

    /**
     * Creates a RecentDevice from this device.
     */
    fun toRecentDevice(): RecentDevice {
        // The timestamp is milliseconds since the epoch at call time, and the name is read fresh
        // from the status.
        return RecentDevice(
            deviceInfo.id,
            baseDeviceStateController.status.deviceName(),
            deviceSubType,
            deviceInfo.deviceColor,
            System.currentTimeMillis()
        )
    }

    /**
     * Checks whether the device sub type is any of the Joplin sub types.
     */
    fun isJoplinDevice(): Boolean {
        // Checks the current deviceSubType, which is a var, so the result can change after
        // construction.
        return joplinSubTypes.contains(deviceSubType)
    }

    /**
     * Checks whether the device sub type is one of the base Joplin sub types.
     */
    fun isJoplinBaseDevice(): Boolean {
        return joplinBaseSubTypes.contains(deviceSubType)
    }

    /**
     * Disposes the state controller's disposable.
     */
    fun dispose() {
        baseDeviceStateController.commands.dispose()
    }

    /**
     * Equality ignores the controller and sub type; two objects match only with the same runtime
     * class and equal deviceInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val device = other as BaseDevice
        return deviceInfo == device.deviceInfo
    }

    /**
     * Uses deviceInfo alone, matching equals, so equal devices hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        return deviceInfo.hashCode()
    }

    override fun toString(): String {
        return "Device: $deviceInfo"
    }

    enum class ConnectionState {
        READY_TO_CONNECT,
        READY_TO_CONFIGURE,
        CONNECTING,
        SETTING_PAIRING_MODE,
        SETTING_PAIRING_MODE_FROM_ADVERTISEMENT,
        CONNECTED,
        DISCONNECTED,
        TIMEOUT
    }

    enum class CouplingConnectionState {
        CONNECTED_AS_MASTER,
        CONNECTED_AS_SLAVE,
        NOT_COUPLED,
    }

    enum class CouplingChannelType {
        PARTY,
        LEFT,
        RIGHT;

        companion object {
            /**
             * Exposed to Java as a static getter; LEFT is returned whenever no channel is chosen
             * elsewhere.
             */
            @JvmStatic
            val defaultValue: CouplingChannelType
                get() = LEFT
        }
    }

    enum class SourceType {
        BLUETOOTH, WIFI, AUX, RCA, OPTICAL, HDMI, BLE_AUDIO, USB_C, BLE_AUDIO_BROADCAST, HDMI_EARC, ERROR;

        companion object {
            /**
             * The type of the source that the device reports.
             */
            fun fromInternal(source: AudioSourceData): SourceType = source.selectedSource
        }
    }

    enum class NameState {
        VALID, TOO_LONG, EMPTY
    }
}
