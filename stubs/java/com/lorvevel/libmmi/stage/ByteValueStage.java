// Replacement (missing from the tree): the agent-only form of ByteSettingStage (enqueueCodeStage has no caller in the tree).
package com.lorvevel.libmmi.stage;

import com.lorvevel.libmmi.LorvevelMmiManager;

public class ByteValueStage extends ByteSettingStage {
    public ByteValueStage(LorvevelMmiManager manager, byte code) {
        super(manager, code);
    }
}
