/*
 * Nvkey reclaim stage variant that passes the option through and sets the relay flag.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class ReclaimNvkeyRelayStage extends PeqStageReclaimNvkey {

    public ReclaimNvkeyRelayStage(final LorvevelPeqMgr peqMgr, final Option option) {
        super(peqMgr,option);
        relay = true;
    }

}
