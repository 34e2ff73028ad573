/*
 * Queries module 2 with race command 0x901. From a matching reply, it copies a list of two-byte
 * entries and passes them to resultSink.setVpLanguage. A reply matches on command id, on module id
 * 2 in bytes 6 and 7, and on a zero at byte 8.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class VpLanguageStage extends MmiStage2 {

    final short moduleId = 2;

    public VpLanguageStage(LorvevelMmiManager manager)  {
        super(manager);
        raceCommandId = 0x901;
        responseId = 0x5b;
    }

    @Override
    public final void send() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket packet = new RacePacket((byte)0x5a, raceCommandId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {
        logger.d(this.stageName, "MmiStageQueryVPLanguage resp packet: " + HexUtils.bytesToHexString(raceRsp));

        if (raceId != raceCommandId) {
            return;
        }
        // Bytes 7 and 6 are combined with byte 7 passed first. This must equal 2, the value sent
        // in the payload.
        short moduleId_rsp = HexUtils.packShortBigEndian(raceRsp[7], raceRsp[6]);
        logger.d(this.stageName, "module id = " + moduleId_rsp);

        if (moduleId_rsp != moduleId) {
            return;
        }

        if (raceRsp[8] != 0) {
            return;
        }

        // Byte 9 counts entries of two bytes each. Example: 3 gives 6 bytes copied from byte 10. A
        // byte of 0x80 or more is negative and gives a negative count, which is rejected.
        int langCount = raceRsp[9]*2;
        // The count must fit in the bytes from index 10 on, so the copy stays inside the reply.
        if (langCount < 0 || langCount > raceRsp.length - 10) {
            return;
        }
        byte[] langs = new byte[langCount];
        System.arraycopy(raceRsp, 10, langs, 0, langCount);

        RacePacket packet = this.packetMap.get(stageName);
        if(totalRspLen == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
        // The languages are reported even when totalRspLen is non-zero; success and result are
        // never set here.
        resultSink.setVpLanguage(langs);
    }
}
