// Replacement of a GAIA upgrade library type (missing from the tree): how an upgrade ended.
package com.qualcomm.qti.libraries.upgrade.data;

public enum EndType {
    COMPLETE,
    ABORTED
}
