/*
 * Sends a new pass-through gain and reports the gain the device echoes back. sendRequest packs a
 * five-byte payload: two fixed bytes, the gain as little-endian bytes, then gain_mode. onResponse
 * accepts only a reply to its own command whose bytes 6 and 7 read 0 and 0xF. It then sets the
 * packet status from the status argument.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class SetAncPassThruGainStage extends MmiStage {
    short gain;
    private byte gain_mode = 1;

    public SetAncPassThruGainStage(MmiManager mgr, short ancPassThruGain) {
        super(mgr);
        gain = ancPassThruGain;
        this.commandId = 3590;
        this.responseType = 91;
    }

    @Override
    public final void sendRequest() {
        byte[] gainBytes = HexUtils.shortToLittleEndianBytes(gain);
        byte[] payload = new byte[5];
        // Bytes 0 and 1 are 0 and 15, the same pair onResponse looks for at data[6] and data[7].
        payload[0] = 0;
        payload[1] = 15;
        System.arraycopy(gainBytes, 0, payload, 2, 2);
        // gain_mode is always 1 here, since nothing in this class changes it.
        payload[4] = this.gain_mode;

        RacePacket packet = new RacePacket((byte) 90, commandId, payload);
        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "MmiStageSetAncPassThruGain resp packet: " + HexUtils.bytesToHexString(data));

        RacePacket packet = pending.get(stageName);

        // A reply that fails any of the three checks sets result to -1 and NotSend and skips the
        // listener.
        if (packetId == commandId && data[6] == 0 && data[7] == 0xF) {
            short ancPassThruGain = HexUtils.packShortBigEndian(data[9], data[8]);
            listener.onAncPassThruGain(ancPassThruGain);
        } else {
            this.success = false;
            this.result = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // A matching reply reaches the listener even when status is nonzero. status only decides
        // Success or NotSend, and success is set on neither path.
        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
