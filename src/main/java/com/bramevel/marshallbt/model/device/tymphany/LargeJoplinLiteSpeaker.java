/*
 * Models the device that WelriDexFactory builds for DeviceSubType.JOPLIN_L_LITE, passing every
 * collaborator straight through to WelriDex.
 */
package com.bramevel.marshallbt.model.device.tymphany;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TADigitalSignalProcessingService.TADigitalSignalProcessingService;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TAPlayControlService;
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;

/**
 * Adds no behaviour to WelriDex. It keeps the 17-character name limit and is identified only
 * by its subtype.
 */
public class LargeJoplinLiteSpeaker extends WelriDex {

    /**
     * Takes no subtype parameter, so this class cannot be built with any DeviceSubType other than
     * the one fixed below.
     */
    public LargeJoplinLiteSpeaker(DeviceInfo deviceInfo,
                                  TASystemService taSystemService,
                                  TAPlayControlService taPlayControlService,
                                  TADigitalSignalProcessingService taDigitalSignalProcessingService,
                                  TASystem taSystem,
                                  TymphanyFeatureProvider tymphanyFeatureProvider) {
        // WelriDexFactory creates the TymphanyFeatureProvider from JOPLIN_L_LITE before calling
        // this constructor, so the provider and the constant here agree only when the object is
        // built through the factory.
        super(deviceInfo,
                taSystemService,
                taPlayControlService,
                taDigitalSignalProcessingService,
                DeviceSubType.JOPLIN_L_LITE,
                taSystem,
                tymphanyFeatureProvider);
    }
}
