package com.bramevel.marshallbt.model.device.tymphany

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem
import com.tellefen.tymappplatform.TAService.TADigitalSignalProcessingService.TADigitalSignalProcessingService
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TAPlayControlService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Adds nothing to WelriDex except fixing the subtype to JOPLIN_M_V2; behavior comes from the
 * base class.
 */
class MediumJoplinV2Speaker(
    deviceInfo: DeviceInfo,
    taSystemService: TASystemService,
    taPlayControlService: TAPlayControlService,
    taDspService: TADigitalSignalProcessingService,
    taSystem: TASystem,
    tymphanyFeatureProvider: TymphanyFeatureProvider
) : WelriDex(
    deviceInfo,
    taSystemService,
    taPlayControlService,
    taDspService,
    DeviceSubType.JOPLIN_M_V2,
    taSystem,
    tymphanyFeatureProvider
)
