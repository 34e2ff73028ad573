// Replacement of a GAIA client type (missing from the tree): what the upgrade asks the user to confirm.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeConfirmation {
    TRANSFER_COMPLETE,
    COMMIT,
    BATTERY_LOW_ON_DEVICE,
    IN_PROGRESS
}
