/*
 * Queries race id 0x0901 with module id 5 as a two-byte payload. When the response carries that id
 * and its byte 8 is zero, it passes byte 9 and an optional 16-bit value from bytes 10 and 11 to
 * controller.updateAncStatus. handleResp takes the status for this id from byte 8, the same byte
 * checked here.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import app.util.bytes.HexUtils;

public class ModuleIdStage extends XmlRaceStage {




    public ModuleIdStage(AncController manager) {
        super(manager);
        raceId = 0x0901;
        respType = 0x5B;
    }

    final short expectedModuleId = 0x05;

    @Override
    public final void enqueueRequest() {

        byte[] moduleIdHex = HexUtils.shortToLittleEndianBytes(expectedModuleId);

        // payload: [Module ID]
        RacePacket packet
                = new RacePacket((byte) 0x5A, raceId, moduleIdHex);

        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] packet, byte statusCode, int respType) {

        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packet));

        if (raceId != this.raceId) {
            return;
        }

        if (packet[8] != (byte)0x00) {

            return;
        }

        // Bytes 7 and 6 are packed with byte 7 passed first; a different id returns without
        // touching the packet status.
        short moduleId = HexUtils.packShortBigEndian(packet[7], packet[6]);

        logger.d(logTag, "module id = " + moduleId);

        if(moduleId != expectedModuleId) {
            return;
        }

        RacePacket req = packetsByName.get(logTag);

        if (statusCode == 0) {
            req.setStatus(PacketStatusEnum.Success);

            respSuccess = true;
            this.statusCode = 0;

        } else {
            req.setStatus(PacketStatusEnum.NotSend);
        }

        byte val = packet[9];

        // Responses shorter than 12 bytes fall back to 100 as the second value.
        if(packet.length >= 12) {
            short val2 = HexUtils.packShortBigEndian(packet[11], packet[10]);
            controller.updateAncStatus(val, val2);
        } else {
            controller.updateAncStatus(val, (short)100);
        }
    }
}
