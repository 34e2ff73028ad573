/*
 * Builds a WelriDex device of subtype OZZY, passing every constructor argument through unchanged.
 * Its one addition is an override of deviceType that returns the fixed constant MAX_LEVEL, 15.
 */
package devices

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import app.device.control.DeviceFeatures
import app.equalizer.EqualizerService
import welridex.WelriDex

class OzzyDevice(deviceInfo: DeviceInfo, taSystemService: TASystemService,
    taPlayControlService: TaPlayControlService, taDspService: EqualizerService, taSystem: DeviceInfo2, tymphanyFeatureProvider: DeviceFeatures) :
    WelriDex(deviceInfo, taSystemService, taPlayControlService, taDspService, DeviceSubType.OZZY, taSystem, tymphanyFeatureProvider) {
    /**
     * Computed on each read from the constant, so no state is stored.
     */
    override val deviceType: Int
        get() = MAX_LEVEL

    companion object {
        private const val MAX_LEVEL = 15
    }
}
