/*
 * Requests the share mode with a command that has no payload and passes the returned mode byte to
 * the listener. The packet is kept in pending under stageName so onResponse can set its status.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class GetShareModeStage extends MmiStage {
    public GetShareModeStage(MmiManager mgr) {
        super(mgr);
        stageName = "MmiStageGetShareMode";
        commandId = 5121;
        responseType = 91;
    }

    @Override
    public final void sendRequest() {
        RacePacket packet = new RacePacket((byte) 90, commandId);
        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "resp packet: " + HexUtils.bytesToHexString(data));
        // The packet id is checked before the pending lookup, so unrelated replies change nothing.
        if (packetId != commandId)
            return;

        RacePacket packet = pending.get(stageName);

        // Byte 6 carries the status. A nonzero value sets result to -1 and marks the packet Error.
        // On zero, the mode is read from byte 7.
        if (data[6] != 0) {
            logger.d(stageName, "status= " + HexUtils.byteToHex(data[6]));
            packet.setStatus(PacketStatusEnum.Error);
            this.result = -1;
            return;
        }

        packet.setStatus(PacketStatusEnum.Success);

        byte mode = data[7];
        listener.onShareMode(mode);
    }
}
