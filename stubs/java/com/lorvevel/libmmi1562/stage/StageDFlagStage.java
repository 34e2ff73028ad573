// Replacement (missing from the tree): writes the auto play/pause setting (NV key 0xF2F4 with RACE
// 0x0A01, assigned, README) and reports it (notifyRaceStatus).
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.MmiManager;

public class StageDFlagStage extends NvFlagStage {
    public StageDFlagStage(MmiManager manager, boolean flag) {
        super(manager, 0xF2F4, flag);
    }

    @Override
    protected void onValue(byte value) {
        manager.mmiCommands.notifyRaceStatus(value);
    }
}
