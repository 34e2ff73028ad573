// Replacement of the vendor SDK's single-device FOTA action (missing from the tree).
package com.lorvevel.libfota1568.fota.actionEnum;

public enum SingleActionEnum {
    UNKNOWN,
    StartFota,
    Commit,
    Cancel,
    Reset,
    FotaComplete,
    RestoreNewFileSystem
}
