package app.device3

import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.state.BLEDeviceStateController
import com.bramevel.marshallbt.model.device.BaseDevice as DeviceModel

/**
 * Base of the GATT devices made by DeviceClientFactory: the state controller is built from the
 * device's BLE data, its static feature set and the connectivity manager that reaches it.
 */
open class BaseDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    deviceSubTypeEnum: DeviceSubType,
    featureProvider: DeviceFeatures,
    bleConnectivityManager: ConnectivityManager,
) : DeviceModel(
    deviceInfo,
    BLEDeviceStateController(featureProvider, deviceInfo, bleDeviceData, bleConnectivityManager),
    deviceSubTypeEnum,
) {

    private var currentName: String = bleDeviceData.name

    override val name: String
        get() = currentName

    /**
     * The longest name the device accepts.
     */
    override val deviceType: Int
        get() = MAX_NAME_LENGTH

    override fun setName(name: String) {
        currentName = name
    }

    /**
     * A name of blanks only is EMPTY; the length is counted untrimmed.
     */
    override fun validateName(newName: String): NameState = when {
        newName.trim { it <= ' ' }.isEmpty() -> NameState.EMPTY
        newName.length > deviceType -> NameState.TOO_LONG
        else -> NameState.VALID
    }

    companion object {
        private const val MAX_NAME_LENGTH = 17
    }
}
