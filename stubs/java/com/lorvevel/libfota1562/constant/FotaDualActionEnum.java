// Replacement of the vendor SDK's AB1562 TWS FOTA actions (missing from the tree).
package com.lorvevel.libfota1562.constant;

public enum FotaDualActionEnum {
    UNKNOWN,
    StartFota,
    RestoreNewFileSystem,
    TwsCommit,
    Reset,
    FotaComplete,
    Cancel
}
