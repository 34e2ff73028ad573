// Replacement of a GAIA client type (missing from the tree): which chunk size is reported.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum ChunkSizeType {
    SET
}
