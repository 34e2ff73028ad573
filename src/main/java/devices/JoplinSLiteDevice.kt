package devices

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import app.device.control.DeviceFeatures
import app.equalizer.EqualizerService
import welridex.WelriDex

/**
 * Adds nothing of its own. It differs from the sibling device classes only in passing
 * DeviceSubType.JOPLIN_S_LITE to WelriDex.
 */
class JoplinSLiteDevice(deviceInfo: DeviceInfo, taSystemService: TASystemService,
    taPlayControlService: TaPlayControlService, taDspService: EqualizerService, taSystem: DeviceInfo2, tymphanyFeatureProvider: DeviceFeatures) :
    WelriDex(deviceInfo, taSystemService, taPlayControlService, taDspService, DeviceSubType.JOPLIN_S_LITE, taSystem, tymphanyFeatureProvider)
