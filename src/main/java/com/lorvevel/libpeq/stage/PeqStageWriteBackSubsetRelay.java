/*
 * The write-back stage with the relay flag set; building the list and handling replies are
 * inherited.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageWriteBackSubsetRelay extends PeqStageWriteBackSubset {
    public PeqStageWriteBackSubsetRelay (LorvevelPeqMgr instance){
        super(instance);

        relay = true;
    }
}
