// Replacement of a GAIA client type (missing from the tree): which earbud-fit information a failure of EarbudFitListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum FitInfo {
}
