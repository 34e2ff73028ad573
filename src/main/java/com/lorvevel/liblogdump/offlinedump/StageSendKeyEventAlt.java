/*
 * This is the relayed form of the key-event command. The same swapped two-byte payload goes in an
 * inner packet under relayRaceId 4353, which wrapForRoute wraps. setPayload, called by both
 * constructors, sets the outer and relay IDs, stopWhenFail and relayMode; the three-argument
 * constructor also sets retryLimit.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

import java.io.ByteArrayOutputStream;

public class StageSendKeyEventAlt extends RaceDumpStage {
    byte[] payload;
    public StageSendKeyEventAlt(DumpManager session, byte[] _p, int rtCount) {
        super(session);
        setPayload(_p);
        retryLimit = rtCount;
    }

    private void enqueu(RacePacket packet) {
        // The wrapped packet, not the inner one, is queued and stored under simpleName, so
        // onResponse updates the status of the packet actually sent.
        RacePacket packetCandidate = wrapForRoute(packet);
        cmdQueue.offer(packetCandidate);
        cmdPackets.put(simpleName, packetCandidate);
    }

    @Override
    public final void enqueueCommand() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(payload[1]);
        os.write(payload[0]);

        byte[] output = os.toByteArray();

        RacePacket packet = new RacePacket((byte) 90, relayRaceId, output);

        enqueu(packet);
    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        // As in the direct form, buffer[6] rather than type decides the outcome, and a nonzero
        // value gives NotSend.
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
        raceId = 0xd01;
        respType = 0x5d;
        relayRaceId = 4353;
        relayRaceType = 91;
        this.payload = _pay;
        this.stopWhenFail = true;
        this.relayMode = true;
    }

    public StageSendKeyEventAlt(DumpManager session, byte[] _p) {
        super(session);
        setPayload(_p);
    }
}
