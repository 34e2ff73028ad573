/*
 * The UpdateAudioPathStage with the relay flag also set.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageRelay extends UpdateAudioPathStage {

    public PeqStageRelay(LorvevelPeqMgr instance){
        super(instance);
        relay = true;
    }
}
