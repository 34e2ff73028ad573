/*
 * Reads the sidetone level under race ID 0x2C83 using an empty-bodied 0x5A request. The request is
 * registered in cmdPackets under simpleName. onResponseParsed requires bytes 0x06, 0x00 at
 * payload[7] and payload[8]. The level is a 16-bit value taken from two payload bytes rather than
 * a single byte.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class GetSidetoneLevelStage extends RaceStage {
    final short subCommandId = 0x0006;

    public GetSidetoneLevelStage(LorvevelMmiManager manager) {
        super(manager);
        this.simpleName = "MmiStageGetSidetoneLevel";
        this.expectedRaceId = 0x2C83;
        this.respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, new byte[]{});
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));

        RacePacket packet = cmdPackets.get(simpleName);

        // A mismatched race ID, short payload or wrong echoed bytes mark the request NotSend and
        // set statusCode -1.
        if (raceId != expectedRaceId || payload.length < 10 || payload[7] != 0x06 || payload[8] != 0x00) {
            packet.setStatus(PacketStatusEnum.NotSend);
            respSuccess = false;
            statusCode = -1;
            return;
        }

        if (type == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            // The level is built from payload[10] and payload[9] into a short, so the level spans
            // two response bytes.
            short level = HexUtils.packShortBigEndian(payload[10], payload[9]);
            device.notifySidetoneLevel(level);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
