/*
 * Queries whether touch control is enabled, using sub-command 0 under race ID 0x2C83. The two
 * sub-command bytes are sent and must come back at payload[7] and payload[8]. The packet stored in
 * cmdPackets under simpleName is then marked by onResponseParsed. A type-0 response forwards
 * payload[9] to device.notifyTouchEnableStatus.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class GetTouchEnableStatusStage extends RaceStage {
    short subCommandId = 0;

    public GetTouchEnableStatusStage(LorvevelMmiManager manager) {
        super(manager);

        simpleName = "MmiStageGetTouchEnableStatus";
        expectedRaceId = 0x2C83;
        respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        // With subCommandId 0, both bytes are 0x00, so the response must carry 0x00 at payload[7]
        // and payload[8] to be accepted.
        byte subLen = (byte) 2;
        byte[] subCmdBytes = new byte[subLen];
        subCmdBytes[0] = (byte) (subCommandId & 0xFF);
        subCmdBytes[1] = (byte) ((subCommandId >> 8) & 0xFF);
        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, subCmdBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(simpleName);

        // The response needs at least 10 bytes and the same race ID, or the request is marked
        // NotSend with statusCode -1.
        if (raceId != expectedRaceId || payload.length < 10 || payload[7] != (byte) (subCommandId & 0xFF) || payload[8] != (byte) ((subCommandId >> 8) & 0xFF)) {
            packet.setStatus(PacketStatusEnum.NotSend);
            respSuccess = false;
            statusCode = -1;
            return;
        }

        // The success branch sets the packet status but does not set respSuccess.
        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            byte enabled = payload[9];
            device.notifyTouchEnableStatus(enabled);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
