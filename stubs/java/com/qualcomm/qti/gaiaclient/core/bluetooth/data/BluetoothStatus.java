// Replacement of a GAIA client type (missing from the tree): why a link could not be made.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum BluetoothStatus {
    IN_PROGRESS,
    ALREADY_CONNECTED,
    CONNECTION_FAILED,
    DEVICE_NOT_FOUND
}
