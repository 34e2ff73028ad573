// Replacement of a GAIA client type (missing from the tree): which size information TransportInformationListener receives; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum SizeInfo {
}
