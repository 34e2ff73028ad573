// Replacement (missing from the tree): the device control the SDK builds for AB1568-family chips; it is the AB158x device control under the accessor names the SDK calls for this family.
package com.lorvevel.sdk;

import com.lorvevel.libanc.AncController;
import com.lorvevel.sdk.api.device.LorvevelDevice;

public class LorvevelDeviceControlImpl extends Ab158xDeviceControl {
    public LorvevelDeviceControlImpl(LorvevelSDK sdk, DeviceConnector connector) {
        super(sdk, connector);
    }

    public final com.lorvevel.libmmi1568.LorvevelMmiManager getLibmmi1568Manager() {
        return getMmi1568Mgr();
    }

    public final AncController getAncSubObject() {
        return getAncHandler();
    }

    public final LorvevelDevice getDeviceHandle() {
        return getDevice();
    }
}
