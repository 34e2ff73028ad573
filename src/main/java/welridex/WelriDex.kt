package welridex

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.state.DeviceStateController
import app.equalizer.EqualizerService
import app.device.control.DeviceFeatures
import timber.log.Timber

/**
 * A class representing a device using Tymphany SDK for Bluetooth connection and device
 * interaction.
 *
 * @property taSystem System information of the Tymphany device, held by the device state
 * controller.
 * */
open class WelriDex(
    deviceInfo: DeviceInfo,
    taSystemService: TASystemService,
    taPlayControlService: TaPlayControlService,
    taDspService: EqualizerService,
    deviceSubType: DeviceSubType,
    taSystem: DeviceInfo2,
    tymphanyFeatureProvider: DeviceFeatures,
) : BaseDevice(
    deviceInfo,
    DeviceStateController(
        tymphanyFeatureProvider,
        taSystemService,
        taPlayControlService,
        taDspService,
        taSystem
    ),
    deviceSubType
) {

    override val name: String
        get() = taSystem?.systemAddress ?: Timber.Forest.w("systemAddress unexpectedly null").let { "" }

    override fun setName(name: String) {
        // Does nothing while taSystem is null.
        taSystem?.systemAddress = name
    }

    override val deviceType: Int
        get() = MAX_NAME_LENGTH

    /**
     * Reads and writes through baseDeviceStateController. If it is not a DeviceStateController, get
     * returns null and set does nothing.
     */
    var taSystem: DeviceInfo2?
        get() = (baseDeviceStateController as? DeviceStateController)?.system
        set(value) {
            (baseDeviceStateController as? DeviceStateController)?.system = value
        }

    /**
     * Limit comes from deviceType, which is 17. Length is checked first, so an over-long blank
     * name reports TOO_LONG.
     */
    override fun validateName(newName: String): NameState {
        return when {
            newName.length > deviceType -> NameState.TOO_LONG
            // Trimming drops spaces and control characters, so a whitespace-only name is EMPTY.
            newName.trim { it <= ' ' }.isEmpty() -> NameState.EMPTY
            else -> NameState.VALID
        }
    }

    companion object {
        private const val MAX_NAME_LENGTH: Int = 17
    }
}
