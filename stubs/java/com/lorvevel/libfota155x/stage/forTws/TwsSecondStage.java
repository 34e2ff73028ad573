// Replacement of the vendor SDK's AB155x TWS second stage (missing from the tree): the agent's flash
// writes of a TWS run, counted as the run's second stage.
package com.lorvevel.libfota155x.stage.forTws;

import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.stage.forSingle.SingleSecondStage;

public class TwsSecondStage extends SingleSecondStage {
    public TwsSecondStage(FotaManagerBase fotaManager) {
        super(fotaManager);
    }
}
