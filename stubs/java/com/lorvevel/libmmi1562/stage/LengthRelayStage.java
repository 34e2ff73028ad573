// Replacement (missing from the tree): LengthStage for the partner, wrapped in RACE 0x0D01.
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.MmiManager;

public class LengthRelayStage extends LengthStage {
    public LengthRelayStage(MmiManager manager, short length) {
        super(manager, length);
        this.relayCommandId = 0x0A02;
    }

    @Override
    public void sendRequest() {
        enqueue(toRelay(request()));
    }
}
