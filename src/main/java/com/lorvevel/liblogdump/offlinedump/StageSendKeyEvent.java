/*
 * Sends a two-byte key event directly, without relaying, under ID 4353 and judges the reply by a
 * status byte. Both constructors go through setPayload, which fixes the IDs and sets stopWhenFail;
 * the three-argument constructor also sets retryLimit.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

import java.io.ByteArrayOutputStream;

public class StageSendKeyEvent extends RaceDumpStage {
    byte[] payload;
    public StageSendKeyEvent(DumpManager session, byte[] _p, int rtCount) {
        super(session);
        setPayload(_p);
        retryLimit = rtCount;
    }
    private void enqueu(RacePacket packet) {
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void enqueueCommand() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Only the first two payload bytes are used, and they are swapped: {0x12, 0x34} is sent as
        // 34 12. A payload shorter than two bytes makes this indexing throw.
        os.write(payload[1]);
        os.write(payload[0]);

        byte[] output = os.toByteArray();

        RacePacket packet = new RacePacket((byte) 90, raceId, output);

        enqueu(packet);
    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        // Success is decided from buffer[6], not from type, which is only logged. A nonzero status
        // marks the packet NotSend rather than Error.
        byte status = buffer[6];

        logger.d(simpleName, "MmiStageSendKeyEvent resp status: " + type);
        RacePacket packet = cmdPackets.get(simpleName);

        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }

    final void setPayload(byte[] _pay) {
        this.payload = _pay;
        raceId = 4353;
        respType = 91;
        this.stopWhenFail = true;
    }

    public StageSendKeyEvent(DumpManager session, byte[] _p) {
        super(session);
        setPayload(_p);
    }
}
