// Replacement (missing from the tree): sets the length of the ANC settings' NV key (0xE1E0) before
// SendPacketStage writes it. The code gives no command for it; RACE 0x0A02 (key, length) was
// assigned (README).
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class LengthStage extends MmiStage {
    static final int NV_KEY = 0xE1E0;
    protected final short length;

    public LengthStage(MmiManager manager, short length) {
        super(manager);
        this.length = length;
        this.commandId = 0x0A02;
        this.responseType = 0x5B;
    }

    protected RacePacket request() {
        return new RacePacket((byte) 0x5A, 0x0A02,
                new byte[]{(byte) NV_KEY, (byte) (NV_KEY >> 8), (byte) length, (byte) (length >> 8)});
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
