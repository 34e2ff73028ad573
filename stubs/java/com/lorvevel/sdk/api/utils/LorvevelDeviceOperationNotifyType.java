// Replacement of the vendor SDK's kind of device operation notification (missing from the tree).
package com.lorvevel.sdk.api.utils;

public enum LorvevelDeviceOperationNotifyType {
    NOTIFY_PAIRING_MODE_STATE,
    NOTIFY_DEVICE_LINK_STATUS;

    /** The module id of the notification: after those of LorvevelNotifyModuleId, so none is read as the other. */
    public int getValue() {
        return 0x100 + ordinal();
    }
}
