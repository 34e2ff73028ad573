// Replacement (missing from the tree): base of the 1562 stages that read or write a one-byte on/off
// NV value (RACE 0x0A00 read: key; 0x0A01 write: key, value). The answer of a read is the value's
// length (2 bytes) then the value.
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

abstract class NvFlagStage extends MmiStage {
    protected final int nvKey;
    protected final Boolean value;

    NvFlagStage(MmiManager manager, int nvKey, Boolean value) {
        super(manager);
        this.nvKey = nvKey;
        this.value = value;
        this.commandId = value == null ? 0x0A00 : 0x0A01;
        this.responseType = 0x5B;
    }

    @Override
    public void sendRequest() {
        byte[] payload = value == null ? new byte[]{(byte) nvKey, (byte) (nvKey >> 8)}
                : new byte[]{(byte) nvKey, (byte) (nvKey >> 8), (byte) (value ? 1 : 0)};
        enqueue(new RacePacket((byte) 0x5A, commandId, payload));
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int raceType) {
        RacePacket request = pendingPackets.values().iterator().next();
        if (value != null) {
            request.setStatus(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.NotSend);
            if (status == 0) onValue(value ? (byte) 1 : 0);
        } else if (packet.length >= 9) {
            request.setStatus(PacketStatusEnum.Success);
            onValue(packet[8]);
        } else {
            request.setStatus(PacketStatusEnum.NotSend);
        }
    }

    /** The value read or written. */
    protected abstract void onValue(byte value);
}
