// Replacement of the vendor SDK's dual-device FOTA action (missing from the tree).
package com.lorvevel.libfota1568.fota.actionEnum;

public enum DualActionEnum {
    UNKNOWN,
    StartFota,
    RoleSwitch,
    TwsCommit,
    Cancel,
    Reset,
    FotaComplete,
    RestoreNewFileSystem
}
