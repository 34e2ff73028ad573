/*
 * Reads a stored record through the relay command and reports under the partner id either its
 * single stored byte or an absent value. The constructor sets the outer relay command id and
 * response type plus the inner ones. sendRequest wraps the inner read request with toRelay before
 * queuing it under stageName. onResponse acts only on the inner command id and on the two reply
 * shapes it recognises.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class GetVaIndexRelayStage extends MmiStage {
    private final short nvKey = -3350;

    public GetVaIndexRelayStage(MmiManager mgr) {
        super(mgr);
        
        commandId = 3329;
        responseType = 93;

        relayCommandId = 2560;
        relayResponseType = 91;

        this.relay = true;
    }

    @Override
    public final void sendRequest() {
        byte[] nvkeyBytes = HexUtils.shortToLittleEndianBytes(nvKey);
        // The request caps the read at 100 bytes. The key and this limit each go out as two
        // little-endian bytes, giving a four-byte payload.
        short payloadMax = 100;
        byte[] nvRecordLen = HexUtils.shortToLittleEndianBytes(payloadMax);
        byte[] payload = new byte[] {
                nvkeyBytes[0],
                nvkeyBytes[1],
                nvRecordLen[0],
                nvRecordLen[1]
        };

        // The inner packet uses 2560 directly, the same value as relayCommandId.
        RacePacket packet = this.toRelay(new RacePacket((byte) 90, 2560, payload));
        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "MmiStageGetVaIndex " + (this.relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = pending.get(stageName);

        // The check uses the inner id 2560, not the outer commandId 3329.
        if (packetId != 2560)
            return;

        short nvkeyRecordLength = HexUtils.packShortBigEndian(data[7], data[6]);
        // Only two reply shapes are handled: a record length of 0, or a nine-byte reply. Any other
        // reply leaves the packet, success and result untouched. Within this branch only a length
        // of 1 yields a value: a nine-byte reply with length 1 reports data[8] as found, and any
        // other length reports not found with -1.
        if (nvkeyRecordLength == 0 || data.length == 9) {
            logger.d(stageName, "MmiStageGetVaIndex " + (this.relay ? "Relay" : "") + " nvkeyLength: " + nvkeyRecordLength);

            if (nvkeyRecordLength == 1) {
                byte value = data[8];
                // The constructor sets relay to true, so the partner id is chosen here.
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
