// Replacement of the vendor SDK's LE Audio FOTA action (missing from the tree).
package com.lorvevel.libfota1568.fota.actionEnum;

public enum LeaActionEnum {
    Initialize,
    AgentQuery,
    PartnerQuery,
    CheckConnectedRolePass,
    AgentFota,
    AgentDisconnect,
    AgentReconnect,
    PartnerConnect,
    PartnerFota,
    PartnerDisconnect,
    Commit,
    Finish
}
