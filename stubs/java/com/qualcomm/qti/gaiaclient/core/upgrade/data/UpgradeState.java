// Replacement of a GAIA client type (missing from the tree): the steps of an upgrade.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeState {
    INITIALISATION,
    UPLOAD,
    VALIDATION,
    REBOOT,
    RECONNECTING,
    COMMIT,
    END
}
