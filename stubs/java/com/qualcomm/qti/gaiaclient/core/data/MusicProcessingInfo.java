// Replacement of a GAIA client type (missing from the tree): which music-processing information an update or a failure of MusicProcessingListener is about; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum MusicProcessingInfo {
}
