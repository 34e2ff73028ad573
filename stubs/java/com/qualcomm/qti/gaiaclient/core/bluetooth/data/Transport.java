// Replacement of a GAIA client type (missing from the tree): how a device is reached.
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum Transport {
    BR_EDR
}
