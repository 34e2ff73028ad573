// Replacement of the vendor SDK's device role (missing from the tree).
package com.lorvevel.sdk.api.utils;

public enum DeviceRole {
    MASTER,
    TWS_MASTER,
    TWS_SLAVE
}
