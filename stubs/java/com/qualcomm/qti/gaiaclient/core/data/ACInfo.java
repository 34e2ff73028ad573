// Replacement of a GAIA client type (missing from the tree): which audio curation information an update or a failure of AudioCurationListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum ACInfo {
}
