// Replacement (missing from the tree): writes the key map to set (KeyMapModel secondary), the half SlotCodec.encodeFrom takes, to NV key 0xF2D6 of the partner, the key MmiStageManager reloads after it.
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.KeyMapModel;

import protocol.SlotCodec;

public class PartnerSetupStage extends NvWriteStage {
    public PartnerSetupStage(MmiStageManager manager) {
        super(manager, true);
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
