/*
 * Base model for devices that work through the TA platform services. It wires those services into
 * a WelriDexStateController, hands that controller to BaseDevice, checks user-entered names
 * against a length limit, and exposes the controller's TASystem. getValidityState reads
 * getMaxNameLength on each call, so OzzyHeadphones changes name validation just by overriding that
 * one method.
 */
package com.bramevel.marshallbt.model.device.tymphany;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TADigitalSignalProcessingService.TADigitalSignalProcessingService;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TAPlayControlService;
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.model.device.state.WelriDexStateController;

public class WelriDex extends BaseDevice {
    public static final String EXTRA_DEVICE_TYPES = "EXTRA_DEVICE_TYPES";
    /**
     * The default limit used by getValidityState; a subclass replaces it by overriding
     * getMaxNameLength, not by changing this constant.
     */
    private static final int TYMPHANY_MAX_NAME_LENGTH = 17;

    public WelriDex(DeviceInfo deviceInfo,
                   TASystemService taSystemService,
                   TAPlayControlService taPlayControlService,
                   TADigitalSignalProcessingService taDigitalSignalProcessingService,
                   DeviceSubType deviceSubType,
                   TASystem taSystem,
                   TymphanyFeatureProvider tymphanyFeatureProvider) {
        // Each device builds its own WelriDexStateController around the services it is
        // given. The casts in getTaSystem and setTaSystem rely on this.
        super(deviceInfo, new WelriDexStateController(tymphanyFeatureProvider,
                        taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem),
                deviceSubType);
    }

    @Override
    public NameState getValidityState(final String announcedName) {
        // Whitespace-only names count as EMPTY because of trim(), but the length check below uses
        // the untrimmed string: with the limit of 17, a 16-letter name plus two trailing spaces
        // has length 18 and is TOO_LONG. A null name throws NullPointerException.
        if (announcedName.trim().length() == 0) {
            return NameState.EMPTY;
        } else if (announcedName.length() > 0 && announcedName.length() <= getMaxNameLength()) {
            return NameState.VALID;
        } else {
            return NameState.TOO_LONG;
        }
    }

    @Override
    public int getMaxNameLength() {
        return TYMPHANY_MAX_NAME_LENGTH;
    }

    @Override
    public DeviceSubType getDeviceSubType() {
        // Returns the deviceSubType field inherited from BaseDevice; the constructor passes the
        // subtype to BaseDevice's constructor instead of storing it in this class.
        return deviceSubType;
    }

    public TASystem getTaSystem() {
        // Throws ClassCastException if the controller is not the WelriDexStateController
        // installed by the constructor.
        return ((WelriDexStateController) getBaseDeviceStateController()).getTaSystem();
    }

    /**
     * Forwards to the controller's setTaSystem, with the same cast as getTaSystem and the same
     * ClassCastException when the controller is of another type.
     */
    public void setTaSystem(final TASystem taSystem) {
        ((WelriDexStateController) getBaseDeviceStateController()).setTaSystem(taSystem);
    }
}
