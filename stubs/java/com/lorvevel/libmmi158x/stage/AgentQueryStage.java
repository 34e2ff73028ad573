// Replacement (missing from the tree): queued by MmiStageManager.enqueueQueryStage, which nothing in the tree calls; its command is not known from the code, so it sends nothing.
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libmmi158x.MmiStageManager;

public class AgentQueryStage extends RaceCommandStage {
    public AgentQueryStage(MmiStageManager manager) {
        super(manager);
    }

    @Override
    protected void enqueueCommand() {
    }
}
