// Replacement of a GAIA client type (missing from the tree): which device information an update or a failure of DeviceInfoListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum DeviceInfo {
}
