// Replacement of the vendor SDK's AB1562 FOTA stage kinds (missing from the tree): the stages that report errors under their own kind.
package com.lorvevel.libfota1562.constant;

public enum FotaStageEnum {
    None,
    Unknown,
    Cancel,
    GetBatery,
    GetRofsVersion,
    ErasePartition,
    TwsGetEraseStatus,
    TwsErasePartition,
    TwsWriteFlash
}
