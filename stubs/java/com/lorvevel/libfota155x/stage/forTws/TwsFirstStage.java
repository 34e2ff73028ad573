// Replacement of the vendor SDK's AB155x TWS first stage (missing from the tree): the agent's erase of
// a TWS run, counted as the run's first stage.
package com.lorvevel.libfota155x.stage.forTws;

import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.stage.forSingle.ErasePartitionStage;

public class TwsFirstStage extends ErasePartitionStage {
    public TwsFirstStage(FotaManagerBase fotaManager) {
        super(fotaManager);
    }
}
