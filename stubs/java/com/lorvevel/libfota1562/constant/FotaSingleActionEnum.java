// Replacement of the vendor SDK's AB1562 single-device FOTA actions (missing from the tree).
package com.lorvevel.libfota1562.constant;

public enum FotaSingleActionEnum {
    UNKNOWN,
    StartFota,
    RestoreNewFileSystem,
    Commit,
    Reset,
    FotaComplete,
    Cancel
}
