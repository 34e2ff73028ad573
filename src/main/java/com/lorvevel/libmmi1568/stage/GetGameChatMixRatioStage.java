/*
 * Reads the game/chat mix ratio from the device. enqueueCommand queues a 0x5A request with race ID
 * 0x2C83 and stores it in cmdPackets under simpleName. onResponseParsed later fetches that same
 * packet by key to record the outcome. A response is accepted only with race ID 0x2C83 and bytes
 * 0x0B, 0x00 at payload[7] and payload[8]. The ratio byte at payload[9] then goes to
 * device.notifyGameChatMixRatio.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class GetGameChatMixRatioStage extends RaceStage {
    final short subCommandId = 0x000B;

    public GetGameChatMixRatioStage(LorvevelMmiManager manager) {
        super(manager);
        this.simpleName = "MmiStageGetGameChatMixRatio";
        this.expectedRaceId = 0x2C83;
        this.respType = 0x5B;
    }

    @Override
    public void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, new byte[]{});
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(simpleName);

        if (raceId != expectedRaceId || payload.length < 9 || payload[7] != 0x0B || payload[8] != 0x00) {
            packet.setStatus(PacketStatusEnum.NotSend);
            respSuccess = false;
            statusCode = -1;
            return;
        }

        // Only type 0 counts as success; any other type marks the packet NotSend but leaves
        // respSuccess and statusCode as they were.
        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            byte ratio = payload[9];
            device.notifyGameChatMixRatio(ratio);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
