/*
 * Sends request 0x0E30 with a fixed six-byte payload. A reply with that ID that is at least 14
 * bytes long has everything past its first eight bytes handed to the listener manager as a raw
 * response. The constructor never sets respType, so the base constructor's 0x5B applies. Shorter
 * or mismatched replies mark the command NotSend so it can be requeued.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

public class AudioFeatureCapabilityStage extends RaceCommandStage {
    public AudioFeatureCapabilityStage(MmiStageManager session) {
        super(session);
        this.raceId = 0x0E30;
        this.stageName = "MmiStageGetAudioFeatureCapability";
    }

    @Override
    public final void enqueueCommand() {
        RacePacket command = new RacePacket((byte) 0x5A,
                raceId,
                new byte[]{
                        (byte) 0x00,
                        (byte) 0x01,
                        (byte) 0x00,
                        (byte) 0x00,
                        (byte) 0x00,
                        (byte) 0x00
                }
        );
        cmdQueue.offer(command);
        cmdPacketMap.put(stageName, command);
    }

    @Override
    public final void processResponse(int raceId, byte[] packet, byte status, int respType) {
        logger.d(stageName, "resp packet: " + HexByteConverter.bytesToHexString(packet));
        RacePacket relatedCmd = cmdPacketMap.get(stageName);

        // The status argument is never checked here. Setting statusCode to 0 below therefore makes
        // handleResp count the reply as successful whatever the device's status byte was.
        if (raceId == this.raceId && packet.length >= 14) {
            relatedCmd.setStatus(PacketStatusEnum.Success);
            respStatusSuccess = true;
            statusCode = 0;
            // payload starts after the 8-byte header
            byte[] payload = new byte[packet.length - 8];
            // For a 14-byte reply this copies 6 bytes, offsets 8 to 13. Replies of 8 bytes or
            // fewer never reach this line because of the length check.
            System.arraycopy(packet, 8, payload, 0, packet.length - 8);
            resultSink.notifyRawResponse(payload);
        } else {
            respStatusSuccess = false;
            statusCode = -1;
            relatedCmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
