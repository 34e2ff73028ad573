/*
 * Starts the DetachResetStage from this package and then the one from the forSingle package on the
 * same context, one after the other, and builds no command of its own.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

public class DualResetStage extends BaseFotaStage {

    public DualResetStage(FotaContext controller) {
        super(controller);
        this.stageName = "DualReset";
    }

    @Override
    public final void start() {
        BaseFotaStage agentStage = new DetachResetStage(controller);
        BaseFotaStage partnerStage = new com.lorvevel.libfota1562.stage.forSingle.DetachResetStage(controller);
        agentStage.start();
        partnerStage.start();
    }
}
