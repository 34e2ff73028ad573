/*
 * Requests the game-mode setting with a two-byte payload built from the short 6. It passes the
 * mode byte from a matching reply with status 0 to the listener and marks the stored packet
 * Success; a nonzero status marks it NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import app.util.bytes.HexUtils;

public class GetGameModeStage extends MmiStage2 {

    public GetGameModeStage(LorvevelMmiManager manager) {
        super(manager);
        this.commandId = 2305;
        this.replyCode = 91;
    }

    @Override
    public final void execute() {
        final byte[] payloadBytes = HexUtils.shortToLittleEndianBytes((short) 6);
        final RacePacket packet = new RacePacket((byte) 90, commandId, payloadBytes);
        sendQueue.offer(packet);
        packetMap.put(stageName, packet);

    }

    @Override
    public final void onResponse(int commandId, byte[] payload, byte status, int rpConfirm) {
        logger.d(stageName, "MmiStageGetGameMode resp packet: " + HexUtils.bytesToHexString(payload));

        if (commandId != this.commandId) {
            return;
        }
        // A reply counts only if it has at least 10 bytes, payload[8] is 0 and payload[6] is 6.
        // Otherwise the method returns without touching the packet status.
        if (payload.length < 10) {
            return;
        }
        if (payload[8] != 0) {
            return;
        }
        if (payload[6] != 6) {
            return;
        }

        byte mode = payload[9];
        final RacePacket packet = packetMap.get(stageName);
        // The status is checked only after the body checks. A nonzero status with a valid body is
        // therefore marked NotSend and no mode is reported.
        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            listener.setGameMode(mode);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
