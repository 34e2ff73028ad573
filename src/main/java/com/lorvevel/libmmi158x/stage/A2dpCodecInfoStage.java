/*
 * Sends one request with ID 0x0CC5 and no payload. When a reply carries that ID, is at least 14
 * bytes long and has a zero status byte at offset 6, it hands seven bytes of codec data to the
 * listener manager. Any other reply marks the command NotSend, so isRetryUpToLimit in the base
 * stage can queue it again.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

import java.util.Arrays;

public class A2dpCodecInfoStage extends RaceCommandStage {
    public A2dpCodecInfoStage(MmiStageManager stageManager) {
        super(stageManager);
        this.stageName = "MmiStageGetA2dpCodecInfo";
        this.raceId = 0x0CC5;
        this.respType = 0x5B;
    }

    @Override
    public void enqueueCommand() {
        RacePacket command = new RacePacket((byte) 0x5A, raceId);

        this.cmdQueue.offer(command);
        cmdPacketMap.put(stageName, command);
    }

    @Override
    public void processResponse(int raceId, byte[] packet, byte status, int respType) {
        logger.d(stageName, "MmiStageGetA2dpCodecInfo resp packet: " + HexByteConverter.bytesToHexString(packet));
        RacePacket relatedCmd = cmdPacketMap.get(stageName);

        // Offset 6 holds the status byte, the same index handleResp reads for ordinary IDs.
        if (raceId == this.raceId && packet.length >= 14 && packet[6] == 0) {
            relatedCmd.setStatus(PacketStatusEnum.Success);
            respStatusSuccess = true;
            statusCode = 0;
            // This copies offsets 7 to 13 inclusive, and the length check of 14 guarantees they
            // exist. For example, a 14-byte reply yields exactly 7 bytes.
            byte[] data = Arrays.copyOfRange(packet, 7, 14);
            resultSink.notifyRawPacket(data);
        } else {
            respStatusSuccess = false;
            statusCode = -1;
            relatedCmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
