// Replacement (missing from the tree): the NV write of SendPacketStage for the partner, wrapped in
// RACE 0x0D01.
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.MmiManager;

public class SendPacketRelayStage extends SendPacketStage {
    public SendPacketRelayStage(MmiManager manager, int nvKey, byte[] data, int retries) {
        super(manager, nvKey, data, retries);
        this.relayCommandId = 0x0A01;
    }

    @Override
    public void sendRequest() {
        enqueue(toRelay(request()));
    }
}
