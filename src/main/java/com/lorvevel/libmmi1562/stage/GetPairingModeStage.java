/*
 * Asks the device for its pairing-mode state with a three-byte query and reports the returned
 * state byte to the listener. sendRequest builds typeId followed by subId, low byte first.
 * isExpectedResp accepts only replies that echo those three bytes at indices 7 to 9, with the
 * matching opcode and packet id. onResponse then reads the state from index 10.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class GetPairingModeStage extends MmiStage {
    /**
     * subId is sent and checked low byte first, so 0x0003 goes out as 0x03 then 0x00.
     */
    final short subId = 0x0003;
    final byte typeId = 0x02;

    public GetPairingModeStage(MmiManager mgr) {
        super(mgr);
        stageName = "MmiStageGetPairingModeState";
        commandId = 11398;
        responseType = 91;
    }

    @Override
    public final void sendRequest() {
        byte[] payload = new byte[3];

        payload[0] = typeId;
        payload[1] = (byte) (subId & 0xff);
        // subId >> 8 & 0xff parses as (subId >> 8) & 0xff, because shift binds tighter than &.
        payload[2] = (byte) (subId >> 8 & 0xff);

        RacePacket packet = new RacePacket((byte) 90, commandId, payload);

        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = pending.get(stageName);


        // A nonzero status, or no state byte at 10, marks the packet NotSend and leaves success
        // unchanged.
        if (status != 0 || data.length < 11) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        packet.setStatus(PacketStatusEnum.Success);
        this.success = true;

        listener.onPairingModeState(data[10]);
    }

    @Override
    public final boolean isExpectedResp(int packetId, int opcode, byte[] data) {
        // The length check comes before any indexing, so data[7] to data[9] are always in range
        // when read.
        if (opcode != responseType || packetId != commandId)
            return false;

        if (data.length < 10)
            return false;

        if (data[7] != typeId)
            return false;

        // data[8] is a signed byte compared with an int. It is sign-extended, which still matches
        // because both subId bytes are below 0x80.
        if (data[8] != (subId & 0xff) || data[9] != (subId >> 8 & 0xff))
            return false;

        return true;
    }
}
