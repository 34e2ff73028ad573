// Replacement of a GAIA client type (missing from the tree): why a command could not be sent.
package com.qualcomm.qti.gaiaclient.core.data;

public enum Reason {
    NOT_CONNECTED
}
