// Replacement of a GAIA client type (missing from the tree): which debug information a failure of DebugListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum DebugInfo {
}
