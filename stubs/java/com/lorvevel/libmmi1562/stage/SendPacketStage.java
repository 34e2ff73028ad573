// Replacement (missing from the tree): NV write of one key (RACE 0x0A01: key, then the data), as
// MmiManager's sendPacketStages writes the ANC settings to NV key 0xE1E0; the third argument is the
// number of retries the stage allows.
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class SendPacketStage extends MmiStage {
    protected final int nvKey;
    protected final byte[] data;

    public SendPacketStage(MmiManager manager, int nvKey, byte[] data, int retries) {
        super(manager);
        this.nvKey = nvKey;
        this.data = data;
        this.commandId = 0x0A01;
        this.responseType = 0x5B;
        this.retryCount = MAX_RETRY - retries;
    }

    protected RacePacket request() {
        byte[] payload = new byte[data.length + 2];
        payload[0] = (byte) nvKey;
        payload[1] = (byte) (nvKey >> 8);
        System.arraycopy(data, 0, payload, 2, data.length);
        return new RacePacket((byte) 0x5A, 0x0A01, payload);
    }

    @Override
    public void sendRequest() {
        enqueue(request());
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int raceType) {
        markAnswered(status);
    }
}
