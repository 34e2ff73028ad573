// Replacement of the vendor SDK's AB155x TWS FOTA actions (missing from the tree).
package com.lorvevel.libfota155x.constant;

public enum FotaDualActionEnum {
    UNKNOWN,
    StartFota,
    RoleSwitch,
    TwsCommit,
    FotaComplete
}
