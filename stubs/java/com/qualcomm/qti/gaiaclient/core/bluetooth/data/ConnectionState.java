// Replacement of a GAIA client type (missing from the tree): state of a link.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
