/*
 * Variant of the UI extension data save stage that sets the relay flag and its own log tag.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SaveUiExtDataRelayStage extends SaveUiExtDataStage{

    public SaveUiExtDataRelayStage(LorvevelPeqMgr peqMgr) {
        super(peqMgr);
        tag = "PeqStageSaveUiExtDataRelay";
        relay = true;
    }
}
