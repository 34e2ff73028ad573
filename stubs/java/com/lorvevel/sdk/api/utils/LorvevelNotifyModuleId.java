// Replacement of the vendor SDK's module of a device notification (missing from the tree). The code names no module numbers; a module's number is its position here, and the device stand-in uses the same.
package com.lorvevel.sdk.api.utils;

public enum LorvevelNotifyModuleId {
    NOTIFY_UNKNOWN,
    NOTIFY_AGENT_BATTERY,
    NOTIFY_PARTNER_BATTERY,
    NOTIFY_BOX_BATTERY,
    NOTIFY_ANC_STATUS,
    NOTIFY_AWS_STATE,
    NOTIFY_TOUCH_STATE,
    NOTIFY_ENVIRONMENT_DETECTION_INFO,
    NOTIFY_ENVIRONMENT_DETECTION_STATUS,
    NOTIFY_ADAPTIVE_EQ_INDEX,
    NOTIFY_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS,
    NOTIFY_ADVANCED_PASSTHROUGH,
    NOTIFY_WIND_INFO,
    NOTIFY_WIND_DETECTION_STATUS;

    public int getValue() {
        return ordinal();
    }
}
