// Replacement of a GAIA upgrade library type (missing from the tree): an error that the device reported during the upgrade.
package com.qualcomm.qti.libraries.upgrade.data;

public class d_2 {

    private final int errorCode;

    public d_2(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
