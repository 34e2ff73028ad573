// Replacement (missing from the tree): writes the key map to set (KeyMapModel secondary), the half SlotCodec.encodeFrom takes, to NV key 0xF2D6 of the agent, the key MmiStageManager reloads after it.
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.KeyMapModel;

import protocol.SlotCodec;

public class AgentSetupStage extends NvWriteStage {
    public AgentSetupStage(MmiStageManager manager) {
        super(manager, false);
    }

    @Override
    int key() {
        return 0xF2D6;
    }

    @Override
    byte[] value() {
        SlotCodec.setFlag(extendedFormat, debugMode);
        return SlotCodec.encodeFrom(KeyMapModel.getSecondary());
    }
}
