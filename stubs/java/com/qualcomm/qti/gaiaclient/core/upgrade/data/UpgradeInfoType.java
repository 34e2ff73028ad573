// Replacement of a GAIA client type (missing from the tree): the kind of an upgrade event.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeInfoType {
    STATE,
    UPLOAD_PROGRESS,
    CONFIRMATION,
    END
}
