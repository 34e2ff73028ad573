// Replacement of a GAIA client type (missing from the tree): which handset-service information an update or a failure of HandsetServiceListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum HandsetServiceInfo {
}
