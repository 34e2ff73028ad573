/*
 * Queries module 3 with race command 0x901 and reports byte 9 of a matching reply through
 * resultSink.setVpIndex. A reply matches on command id, on module id 3 in bytes 6 and 7, and on a
 * zero at byte 8.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class VpIndexStage extends MmiStage2 {

    final short moduleId = 3;

    public VpIndexStage(LorvevelMmiManager manager)  {
        super(manager);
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
        logger.d(this.stageName, "MmiStageGetVpIndex resp packet: " + HexUtils.bytesToHexString(raceRsp));

        if (raceId != raceCommandId) {
            return;
        }
        // Bytes 7 and 6 are combined with byte 7 passed first. This must equal 3, the value sent
        // in the payload.
        short moduleId_rsp = HexUtils.packShortBigEndian(raceRsp[7], raceRsp[6]);
        logger.d(this.stageName, "module id = " + moduleId_rsp);

        if (moduleId_rsp != moduleId) {
            return;
        }

        if (raceRsp[8] != 0) {
            return;
        }

        // Byte 9 is sign-extended to int and cast back, so its bit pattern is kept.
        int index = raceRsp[9];
        RacePacket packet = this.packetMap.get(stageName);
        // Only the packet status depends on totalRspLen. success and result are never set here,
        // and the index is reported either way.
        if(totalRspLen == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
        resultSink.setVpIndex((byte)index);
    }
}
