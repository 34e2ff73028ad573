// Replacement of the vendor SDK's link history message content (missing from the tree): the devices
// the headset has been linked with, as the AB1562 control lists them.
package com.lorvevel.sdk.api.message;

import java.util.List;

public class LorvevelLinkHistoryInfo {
    private final List<LorvevelLinkDeviceStatus> devices;

    public LorvevelLinkHistoryInfo(List<LorvevelLinkDeviceStatus> devices) {
        this.devices = devices;
    }

    public List<LorvevelLinkDeviceStatus> getDevices() {
        return devices;
    }
}
