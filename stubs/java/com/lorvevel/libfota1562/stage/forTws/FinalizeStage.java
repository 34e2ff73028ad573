// Replacement of the vendor SDK's AB1562 TWS final stage (missing from the tree): the relayed reset
// that ends a TWS flow, waiting for the agent to drop the link as it reboots.
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libfota1562.FotaContext;

public class FinalizeStage extends DetachResetStage {
    private static final int REBOOT_TIMEOUT_MS = 15000;

    public FinalizeStage(FotaContext context) {
        super(context);
        stageName = "25_Finalize";
    }

    @Override
    public final boolean isErrorOccurred() {
        if (!errorOccurred) controller.waitForDisconnect(REBOOT_TIMEOUT_MS);
        return super.isErrorOccurred();
    }
}
