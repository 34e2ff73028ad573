// Replacement of a GAIA client type (missing from the tree): which earbud information an update or a failure of EarbudListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum EarbudInfo {
}
