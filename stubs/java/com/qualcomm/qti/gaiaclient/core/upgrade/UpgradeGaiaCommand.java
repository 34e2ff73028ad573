// Replacement of a GAIA client type (missing from the tree): the GAIA commands of the upgrade.
package com.qualcomm.qti.gaiaclient.core.upgrade;

public enum UpgradeGaiaCommand {
    UPGRADE_CONNECT(0x0640),
    /** Carries one upgrade message to the device. */
    UPGRADE_CONTROL(0x0642);

    private final int command;

    UpgradeGaiaCommand(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
