/*
 * Reads a single state byte using command 0x1912 sent in an extended packet. The packet is
 * registered in cmdPackets under simpleName. onResponseParsed decides success purely from a length
 * field in payload[2..3], with no race ID check. When that length is exactly 5, it sets
 * respSuccess and statusCode 0, marks Success, and forwards payload[8] to
 * device.notifyRenmeZoState.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class GetRenmeZoStateStage extends RaceStage {
    protected int commandId = 0x1912;

    public GetRenmeZoStateStage(LorvevelMmiManager manager) {
        super(manager);

        simpleName = "MmiStageGetRenmeZoState";
        respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        byte[] subCmdBytes = HexUtils.shortToLittleEndianBytes((short) commandId);
        RacePacket packet = buildExtendedPacket(subCmdBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        short plLen = HexUtils.packShortBigEndian(payload[3], payload[2]);

        logger.d(simpleName, "resp length: " + plLen);
        RacePacket packet = cmdPackets.get(simpleName);

        // Any other length sets respSuccess false and statusCode -1, and marks the packet NotSend.
        if (plLen == 5) {
            respSuccess = true;
            statusCode = 0;
            packet.setStatus(PacketStatusEnum.Success);
            byte enabled = payload[8];
            device.notifyRenmeZoState(enabled);
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
