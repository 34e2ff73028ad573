/*
 * Config-write stage variant whose only change is setting the relay flag.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class ConfigWriteRelayStage extends ConfigWriteStage{


    public ConfigWriteRelayStage(LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        relay = true;
    }
}
