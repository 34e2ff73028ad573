/*
 * Coefficient stage variant that sets the inherited relay flag at construction.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class CoefRelayStage extends CoefStage {

    public CoefRelayStage(LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        relay = true;
    }
}
