/*
 * The same save request and reply handling as its parent, with its own log tag and the relay flag
 * set.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageHostAudioSaveStatusRelay extends PeqStageHostAudioSaveStatus {

    public PeqStageHostAudioSaveStatusRelay(LorvevelPeqMgr instance) {
        super(instance);
        tag = "PeqStageHostAudioSaveStatusRelay";
        relay = true;

    }
}
