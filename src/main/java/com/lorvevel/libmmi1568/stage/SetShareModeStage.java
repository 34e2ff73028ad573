/*
 * Sets the share mode by sending module ID 0x000C, little-endian, followed by the mode byte, under
 * race ID 0x900. onResponseParsed returns silently if the race ID or the module ID rebuilt from
 * payload[6] and payload[7] differs. That leaves the stored packet's status unchanged. Otherwise,
 * payload[8] is the status: non-zero marks Error with statusCode -1, and zero marks Success and
 * notifies the device.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class SetShareModeStage extends RaceStage {
    final short subCommandId = 0x000C;
    byte shareMode;

    public SetShareModeStage(LorvevelMmiManager manager, byte mode) {
        super(manager);
        this.simpleName = "MmiStageSetShareMode";
        this.shareMode = mode;
        this.expectedRaceId = 0x900;
        this.respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        // The two module ID bytes come out as {0x0C, 0x00}, so the full body is {0x0C, 0x00,
        // shareMode}.
        byte[] moduleIdBytes = HexUtils.shortToLittleEndianBytes(subCommandId);
        byte[] subCmd = new byte[3];
        System.arraycopy(moduleIdBytes, 0, subCmd, 0, 2);
        // Build sub_cmd: Module_ID + Setting_Data
        subCmd[2] = shareMode;

        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, subCmd);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));

        if(raceId != expectedRaceId) return;
        // payload[7] and payload[6] are combined into a short and compared with subCommandId.
        short moduleId = HexUtils.packShortBigEndian(payload[7], payload[6]);

        logger.d(simpleName, "module id = " + moduleId);
        if(moduleId != subCommandId) return;

        RacePacket packet = cmdPackets.get(simpleName);
        if(payload[8] != 0x00){
            logger.d(simpleName, "status= " + HexUtils.byteToHex(payload[8]));
            packet.setStatus(PacketStatusEnum.Error);
            statusCode = -1;
        } else {
            packet.setStatus(PacketStatusEnum.Success);
            // The value passed is the status byte, which is zero on this branch, not the shareMode
            // sent.
            device.notifyShareModeSet(payload[8]);
        }
    }
}
