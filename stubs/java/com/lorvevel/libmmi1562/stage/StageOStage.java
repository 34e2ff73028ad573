// Replacement (missing from the tree): reads the auto play/pause setting (the code gives no command:
// NV key 0xF2F4 read with RACE 0x0A00 was assigned, README) and reports it (notifyRaceStatus).
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.MmiManager;

public class StageOStage extends NvFlagStage {
    public StageOStage(MmiManager manager) {
        super(manager, 0xF2F4, null);
    }

    @Override
    protected void onValue(byte value) {
        manager.mmiCommands.notifyRaceStatus(value);
    }
}
