/*
 * Secondary-config stage variant whose only change is setting the relay flag.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SecondaryConfigRelayStage extends SecondaryConfigStage{
    public SecondaryConfigRelayStage(LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        relay = true;
    }
}
