// Replacement (missing from the tree): asks the device to keep the current ANC settings (the code
// gives no command: RACE 0x0E07 was assigned, README).
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.MmiManager;

public class StageK0Stage extends ByteStage {
    public StageK0Stage(MmiManager manager) {
        super(manager, 0x0E07);
    }
}
