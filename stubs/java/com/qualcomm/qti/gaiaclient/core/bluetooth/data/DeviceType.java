// Replacement of a GAIA client type (missing from the tree): the type of a device that app/gaia/model/DeviceDescriptor holds; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum DeviceType {
}
