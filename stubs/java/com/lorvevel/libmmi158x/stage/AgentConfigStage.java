// Replacement (missing from the tree): writes the other half of the key map to set (SlotCodec.encodeElse) to the agent's peer key-map NV key, 0xF2DE: the code names no key for it, so it is the main key plus 8, as the other MMI library's key-map keys (0xF2E7, 0xF2EF) are.
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.KeyMapModel;

import protocol.SlotCodec;

public class AgentConfigStage extends NvWriteStage {
    public AgentConfigStage(MmiStageManager manager) {
        super(manager, false);
    }

    @Override
    int key() {
        return 0xF2DE;
    }

    @Override
    byte[] value() {
        SlotCodec.setFlag(extendedFormat, debugMode);
        return SlotCodec.encodeElse(KeyMapModel.getSecondary());
    }
}
