// Replacement of the vendor SDK's AB1562 reset stage (missing from the tree): the device reset (RACE
// 0x1C05) of a flow that ends in a reboot, waiting, like the commit, for the device to drop the link.
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libfota1562.FotaContext;

public class ResetDeviceStage extends DetachResetStage {
    private static final int REBOOT_TIMEOUT_MS = 15000;

    public ResetDeviceStage(FotaContext context) {
        super(context);
        stageName = "05_ResetDevice";
    }

    @Override
    public final boolean isErrorOccurred() {
        if (!errorOccurred) controller.waitForDisconnect(REBOOT_TIMEOUT_MS);
        return super.isErrorOccurred();
    }
}
