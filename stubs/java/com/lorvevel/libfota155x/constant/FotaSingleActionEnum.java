// Replacement of the vendor SDK's AB155x single-device FOTA actions (missing from the tree).
package com.lorvevel.libfota155x.constant;

public enum FotaSingleActionEnum {
    UNKNOWN,
    StartFota,
    Commit
}
