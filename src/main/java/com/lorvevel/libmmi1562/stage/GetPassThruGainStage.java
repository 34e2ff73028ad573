/*
 * Queries a gain value for module 7 and reports it to the listener. sendRequest sends the module
 * id as two little-endian bytes. onResponse filters on packet id, the status byte and the echoed
 * module id. Only then does it mark the packet Success and read the gain from bytes 9 and 10.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class GetPassThruGainStage extends MmiStage {
    final short moduleId = 0x7;

    public GetPassThruGainStage(MmiManager mgr) {
        super(mgr);
        commandId = 2305;
        responseType = 91;
    }

    @Override
    public final void sendRequest() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(moduleId);

        RacePacket packet = new RacePacket((byte) 90, commandId, payload);

        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "MmiStageGetPassThruGain resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = pending.get(stageName);

        // Replies for other commands are ignored without touching the packet status.
        if (packetId != commandId)
            return;

        // A nonzero byte at index 8 marks the packet NotSend, while success and result stay as
        // they were.
        if (data[8] != 0) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        short module_id = HexUtils.packShortBigEndian(data[7], data[6]);
        logger.d(stageName, "module id = " + module_id);
        // A different module id returns silently and leaves the packet status unchanged.
        if (module_id != moduleId)
            return;

        this.success = true;
        this.result = 0;

        packet.setStatus(PacketStatusEnum.Success);


        short pass_thru_gain = HexUtils.packShortBigEndian(data[10], data[9]);
        listener.onPassThruGain(pass_thru_gain);
    }
}
