/*
 * Reads the current share mode by sending module ID 0x000C, little-endian, under race ID 0x901.
 * The response is matched by race ID and by the module ID rebuilt from payload[6] and payload[7].
 * The status byte sits at payload[8] and the mode at payload[9].
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

/**
 * MMI Get share Mode
 */
public class GetShareModeStage extends RaceStage {
    final short subCommandId = 0x000C;

    public GetShareModeStage(LorvevelMmiManager manager) {
        super(manager);
        this.simpleName = "MmiStageGetShareMode";
        this.expectedRaceId = 0x901;
        this.respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        byte[] subCmdBytes = HexUtils.shortToLittleEndianBytes(subCommandId);
        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, subCmdBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));

        // A response for another race ID or module ID returns silently, leaving the stored
        // packet's status unchanged.
        if(raceId != expectedRaceId) return;
        // payload[7] and payload[6] are combined into a short. This is compared with subCommandId,
        // which was sent as the little-endian pair {0x0C, 0x00}.
        short moduleId = HexUtils.packShortBigEndian(payload[7], payload[6]);
        logger.d(simpleName, "module id = " + moduleId);

        if(moduleId != subCommandId) return;
        RacePacket packet = cmdPackets.get(simpleName);
        // A non-zero status byte marks the packet Error with statusCode -1. Zero marks Success and
        // reports payload[9] as the current mode.
        if(payload[8] != 0x00){
            logger.d(simpleName, "status= " + HexUtils.byteToHex(payload[8]));
            packet.setStatus(PacketStatusEnum.Error);
            statusCode = -1;
        } else {
            packet.setStatus(PacketStatusEnum.Success);
            byte currentMode = payload[9];
            device.notifyShareMode(currentMode);
        }
    }
}
