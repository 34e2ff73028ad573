/*
 * Relay variants of the extended UI data stage. Both constructors defer to the parent, then
 * replace the log tag and set the relay flag, so parsing and listener rules are unchanged.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageLoadUiExtDataRelay extends PeqStageLoadUiExtData {
    public PeqStageLoadUiExtDataRelay(LorvevelPeqMgr instance, byte[] uiData){
        super(instance, uiData);
        tag = "PeqStageLoadUiExtDataRelay";
        relay = true;
    }

    public PeqStageLoadUiExtDataRelay(LorvevelPeqMgr instance, byte[] uiData, boolean notifyListener){
        super(instance, uiData, notifyListener);
        tag = "PeqStageLoadUiExtDataRelay";
        relay = true;
    }
}
