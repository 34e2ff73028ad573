/*
 * Reads a stored record directly and reports either its single stored byte or an absent value to
 * the listener. sendRequest sends the key and a 100-byte read limit, each as two little-endian
 * bytes, and stores the packet under stageName. onResponse acts only on command id 2560 and on the
 * two reply shapes it recognises, and then marks the packet Success.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class GetVaIndexStage extends MmiStage {

    /**
     * This is the same key the relay variant reads.
     */
    private final short nvKey = -3350;


    public GetVaIndexStage(MmiManager mgr) {
        super(mgr);

        commandId = 2560;
        responseType = 91;
    }

    @Override
    public final void sendRequest() {
        byte[] nvkeyBytes = HexUtils.shortToLittleEndianBytes(nvKey);
        // payloadMax caps the record read at 100 bytes.
        short payloadMax = 100;
        byte[] nvRecordLen = HexUtils.shortToLittleEndianBytes(payloadMax);
        byte[] payload = new byte[] {
                nvkeyBytes[0],
                nvkeyBytes[1],
                nvRecordLen[0],
                nvRecordLen[1]
        };

        RacePacket packet = new RacePacket((byte) 90, 2560, payload);

        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "MmiStageGetVaIndex " + (this.relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = pending.get(stageName);

        if (packetId != 2560)
            return;

        short nvkeyRecordLength = HexUtils.packShortBigEndian(data[7], data[6]);
        // Take a nine-byte reply with length 1: it gives the value at data[8]. A length of 0 gives
        // not found with -1, whatever the reply size. Any other reply is ignored and leaves the
        // packet status as it is.
        if (nvkeyRecordLength == 0 || data.length == 9) {
            logger.d(stageName, "MmiStageGetVaIndex " + (this.relay ? "Relay" : "") + " nvkeyLength: " + nvkeyRecordLength);

            if (nvkeyRecordLength == 1) {
                byte value = data[8];
                // The id is chosen from relay when the reply arrives. This class's constructor
                // does not set relay, unlike the relay variant.
                listener.onVaIndex(((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId()), true, value);
            } else {
                listener.onVaIndex(((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId()), false, (byte)-1);
            }

            packet.setStatus(PacketStatusEnum.Success);

            this.success = true;
            this.result = 0;
        }
    }
}
