// Replacement (missing from the tree): the base of stages a caller builds itself and queues with enqueueStageList; their stop is reported to that list's callback.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libmmi.LorvevelMmiManager;

public abstract class CustomMmiStage extends MmiStage2 {
    protected CustomMmiStage(LorvevelMmiManager manager) {
        super(manager);
        this.notifyCustom = true;
    }
}
