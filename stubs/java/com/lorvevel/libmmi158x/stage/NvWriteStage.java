// Replacement helper (the tree has no such stage): the common part of the 158x stages that write one NV key (RACE 0x0A01: key id little endian, then the value), to the agent or, wrapped in a relay frame, to the partner.
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi158x.MmiStageManager;

abstract class NvWriteStage extends RaceCommandStage {
    static final int NV_WRITE_ID = 0x0A01;

    NvWriteStage(MmiStageManager manager, boolean toPartner) {
        super(manager);
        if (toPartner) {
            this.raceId = 0x0D01;
            this.respType = 0x5D;
            this.extRaceId = NV_WRITE_ID;
            this.extRaceType = 0x5B;
            this.extendedFormat = true;
        } else {
            this.raceId = NV_WRITE_ID;
            this.respType = 0x5B;
        }
    }

    /** The key written. */
    abstract int key();

    /** The value written; read when the stage starts. */
    abstract byte[] value();

    @Override
    protected void enqueueCommand() {
        byte[] value = value();
        int key = key();
        byte[] payload = new byte[2 + value.length];
        payload[0] = (byte) key;
        payload[1] = (byte) (key >> 8);
        System.arraycopy(value, 0, payload, 2, value.length);
        RacePacket packet = new RacePacket((byte) 0x5A, NV_WRITE_ID, payload);
        if (extendedFormat) packet = wrapInRelay(packet);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName, packet);
    }

    @Override
    protected void processResponse(int raceId, byte[] packet, byte status, int respType) {
        RacePacket request = cmdPacketMap.get(stageName);
        if (status == 0) {
            request.setStatus(PacketStatusEnum.Success);
            respStatusSuccess = true;
            statusCode = 0;
        } else {
            request.setStatus(PacketStatusEnum.Error);
            statusCode = status;
        }
    }
}
