// Replacement of a GAIA client type (missing from the tree): which Active Noise Cancellation information an update or a failure of ANCListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum ANCInfo {
}
