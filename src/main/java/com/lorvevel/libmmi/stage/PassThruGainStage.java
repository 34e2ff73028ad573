/*
 * Queries module 7 with race command 0x901 and reports a 16-bit value from the reply to
 * resultSink.setPassThruGain. Before bytes 9 and 10 are read, the reply must carry the id 0x901, a
 * zero at byte 8 and the same module id in bytes 6 and 7.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class PassThruGainStage extends MmiStage2 {
    final short moduleId = 7;

    public PassThruGainStage(LorvevelMmiManager manager)  {
        super(manager);
        stageName = "MmiStageGetPassThruGain";
        raceCommandId = 0x901;
        responseId = 0x5b;
    }

    @Override
    public final void send() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket packet = new RacePacket((byte)0x5a, raceCommandId, payload);
        this.packetQueue.offer(packet);
        this.packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {
        logger.d(this.stageName, "resp packet: " + HexUtils.bytesToHexString(raceRsp));

        if (raceId != 0x901) {
            return;
        }

        if (raceRsp[8] != 0) {
            return;
        }
        // Bytes 7 and 6 are combined, byte 7 passed first. This must give 7, the value sent in the
        // payload, or the reply is ignored.
        short moduleId_rsp = HexUtils.packShortBigEndian(raceRsp[7], raceRsp[6]);
        logger.d(this.stageName, "module id = " + moduleId_rsp);

        if (moduleId_rsp != moduleId) {
            return;
        }
        // The value is combined from bytes 10 and 9, byte 10 passed first, so the reply must hold
        // at least 11 bytes.
        short passThruGain = HexUtils.packShortBigEndian(raceRsp[10], raceRsp[9]);

        RacePacket packet = this.packetMap.get(stageName);
        // The gain is reported even when this status is non-zero. Only the packet status, success
        // and result depend on it.
        if(totalRspLen == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            this.success = true;
            this.result = 0;
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }

        resultSink.setPassThruGain(passThruGain);
    }
}
