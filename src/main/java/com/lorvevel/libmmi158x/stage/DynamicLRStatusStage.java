/*
 * Sends request 0x2C83 with the sub-command 0x30 as its two-byte payload and raises the session's
 * response timeout to 1000 ms for the wait. A reply counts as a match when it echoes the
 * sub-command at offsets 7 and 8. If its status is also 0, the byte at offset 9 is reported
 * through notifyNotified. The default timeout is restored for any matching reply, whatever its
 * status. A non-matching reply leaves the raised timeout in place and marks the command NotSend.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

public class DynamicLRStatusStage extends RaceCommandStage {

    /**
     * The value is split low byte first, so 0x30 becomes payload bytes 0x30, 0x00. processResponse
     * compares offsets 7 and 8 the same way.
     */
    final short subCommand = (short) 0x30;

    public DynamicLRStatusStage(MmiStageManager stageManager) {
        super(stageManager);
        this.stageName = "MmiStageGetDynamicLRStatus";
        this.raceId = (short) 0x2C83;
        this.respType = 0x5B;
    }

    @Override
    public void enqueueCommand() {
        RacePacket command = new RacePacket(
                (byte) 0x5A,
                raceId,
                new byte[]{
                        (byte) (subCommand & 0xFF),
                        (byte) (subCommand >> 8)
                }
        );

        this.cmdQueue.offer(command);
        cmdPacketMap.put(stageName, command);
        // The timeout is raised once the packet is queued; processResponse sets it back to
        // DEFAULT_RSP_TIMEOUT when a matching reply arrives.
        session.setRspTimeout(1000);
    }

    @Override
    public void processResponse(int raceId, byte[] packet, byte status, int respType) {
        logger.d(stageName, "resp packet: " + HexByteConverter.bytesToHexString(packet));
        RacePacket relatedCmd = cmdPacketMap.get(stageName);

        // The minimum length of 10 ensures packet[9] exists. For example, a reply with 0x30 at
        // offset 7 and 0x00 at offset 8 passes the sub-command test.
        if (raceId == this.raceId && packet.length >= 10 && packet[7] == ((byte) (subCommand & 0xFF)) && packet[8] == ((byte) (subCommand >> 8))) {
            // A nonzero status leaves statusCode as handleResp read it from the reply, so
            // handleResp then reports failure and does not count the task.
            if (status == 0) {
                relatedCmd.setStatus(PacketStatusEnum.Success);
                respStatusSuccess = true;
                statusCode = 0;
                resultSink.notifyNotified(packet[9]);
            }
            else
                relatedCmd.setStatus(PacketStatusEnum.NotSend);
            session.setRspTimeout(MmiStageManager.DEFAULT_RSP_TIMEOUT);
        } else {
            relatedCmd.setStatus(PacketStatusEnum.NotSend);
            respStatusSuccess = false;
            statusCode = -1;
        }
    }

}
