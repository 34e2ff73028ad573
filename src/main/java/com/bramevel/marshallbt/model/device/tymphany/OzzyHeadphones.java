/*
 * Models the headphone device that WelriDexFactory builds for DeviceSubType.OZZY; the only way it
 * differs from WelriDex is its shorter name limit.
 */
package com.bramevel.marshallbt.model.device.tymphany;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TADigitalSignalProcessingService.TADigitalSignalProcessingService;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TAPlayControlService;
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;

public class OzzyHeadphones extends WelriDex {

    /**
     * Two characters below the 17 allowed by WelriDex, so a 16-character name is VALID for the
     * speaker classes but TOO_LONG here.
     */
    private static final int OZZY_MAX_NAME_LENGTH = 15;

    public OzzyHeadphones(DeviceInfo deviceInfo,
                          TASystemService taSystemService,
                          TAPlayControlService taPlayControlService,
                          TADigitalSignalProcessingService taDigitalSignalProcessingService,
                          TASystem taSystem,
                          TymphanyFeatureProvider tymphanyFeatureProvider) {
        // Fixes the OZZY subtype; the factory groups this subtype as HEADPHONES rather than
        // SPEAKER.
        super(deviceInfo,
                taSystemService,
                taPlayControlService,
                taDigitalSignalProcessingService,
                DeviceSubType.OZZY,
                taSystem,
                tymphanyFeatureProvider);
    }

    @Override
    public int getMaxNameLength() {
        // WelriDex.getValidityState reads the limit through this method on every call, so this
        // override alone changes validation: a 15-character name is VALID and a 16-character one
        // is TOO_LONG.
        return OZZY_MAX_NAME_LENGTH;
    }
}
