// Replacement (missing from the tree): writes one NV key given by the caller (the SDK's set-NV-key flow: key id and value) to the agent.
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libmmi158x.MmiStageManager;

public class AgentCommandStage extends NvWriteStage {
    private final short nvKey;
    private final byte[] data;

    public AgentCommandStage(MmiStageManager manager, short nvKey, byte[] data) {
        super(manager, false);
        this.nvKey = nvKey;
        this.data = data == null ? new byte[0] : data.clone();
    }

    @Override
    int key() {
        return nvKey & 0xFFFF;
    }

    @Override
    byte[] value() {
        return data;
    }
}
