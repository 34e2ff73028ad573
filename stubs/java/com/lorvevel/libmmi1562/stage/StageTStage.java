// Replacement (missing from the tree): writes the touch on/off setting to the NV key that
// GetTouchOnOffStage reads (0xF2F3, RACE 0x0A01, assigned, README) and reports it (notifyTouchOnOff).
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.MmiManager;

public class StageTStage extends NvFlagStage {
    public StageTStage(MmiManager manager, boolean enabled) {
        super(manager, 0xF2F3, enabled);
    }

    @Override
    protected void onValue(byte value) {
        manager.mmiCommands.notifyTouchOnOff(value);
    }
}
