/*
 * Starts the CommitStage from this package and then the one from the forSingle package on the same
 * context, calling start on each in turn without building a command of its own.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

public class DualCommitStage extends BaseFotaStage {

    public DualCommitStage(FotaContext controller) {
        super(controller);
        this.stageName = "DualCommit";
    }

    @Override
    public final void start() {
        BaseFotaStage agentStage = new CommitStage(controller);
        BaseFotaStage partnerStage = new com.lorvevel.libfota1562.stage.forSingle.CommitStage(controller);
        agentStage.start();
        partnerStage.start();
    }
}
