// Replacement of the vendor SDK's AB155x FOTA stage kinds (missing from the tree).
package com.lorvevel.libfota155x.constant;

public enum FotaStageEnum {
    None,
    Unknown,
    Start,
    GetAgentClientVersion,
    GetModelName,
    GetLeLinkStatus,
    SetLeConnectionParam,
    QueryState,
    StartTranscation,
    ErasePartition,
    WriteFlash,
    CheckIntegrity,
    WriteState,
    RoleSwitch,
    TwsCommit,
    Cancel
}
