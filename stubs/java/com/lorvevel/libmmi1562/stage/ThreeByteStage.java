// Replacement (missing from the tree): the find-my-buds request (mask, behaviour, channel) that the
// AB1562 control queues and names FindMeStage; the code gives no command; RACE 0x2C88 was assigned
// (README).
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.MmiManager;

public class ThreeByteStage extends ByteStage {
    public ThreeByteStage(MmiManager manager, byte mask, byte behavior, byte channel) {
        super(manager, 0x2C88, mask, behavior, channel);
    }
}
