// Replacement of a GAIA client type (missing from the tree): where an upgrade failed.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeErrorStatus {
    GAIA_INITIALISATION_ERROR,
    GAIA_RESPONSE_ERROR,
    UPGRADE_PROCESS_ERROR
}
