/*
 * Sends the current key map to the partner through the relay. send() sets ToneCodec flags from
 * relay and DEFAULT_FLAG, encodes the MmiKeyMapModel instance with encodeFirst(), and keeps the
 * result in keyMapPayload. It sends that result behind the header 0xe7 0xf2 in an inner packet
 * that wrapRelay() wraps. onResponse() reports the status to host.onKeyMapResult() as partner, and
 * on status 0 marks the packet Success and sets succeeded and resultCode 0.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiKeyMapModel;
import app.tone.ToneCodec;
import app.util.bytes.HexUtils;

public class SetKeyMapRelayStage extends MmiStage2 {

    protected byte[] keyMapPayload;

    public SetKeyMapRelayStage(LorvevelMmiManager host) {
        super(host);
        this.stageName = "MmiStageSetKeyMapRelay";

        //relayed to the partner
        this.commandId = 0xd01;
        this.ackId = 0x5d;
        this.relayCommandId = 0xa01;
        this.relayAckId = 0x5b;
        relay = true;
    }

    @Override
    public final void send() {

        ToneCodec.setFlags(relay, DEFAULT_FLAG);
        byte[] keyMapCiphertext = ToneCodec.encodeFirst(MmiKeyMapModel.getInstance());
        this.keyMapPayload = keyMapCiphertext;
        int len = keyMapCiphertext.length;

        // The two header bytes come before the encoded map, so 40 encoded bytes give a 42-byte
        // payload.
        byte[] data = new byte[2 + len];
        data[0] = (byte) 0xe7;
        data[1] = (byte) 0xf2;

        System.arraycopy(keyMapCiphertext, 0, data, 2, len);
        RacePacket p = new RacePacket(
                (byte) 0x5a, relayCommandId,
                data
        );
        p = wrapRelay(p);

        packetQueue.offer(p);
        pendingPackets.put(stageName, p);
    }

    @Override
    public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
        logger.d(stageName, "MmiStageSetKeyMap " + (relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(data));

        // 0xa01 is this stage's relayCommandId, so only responses to the relayed inner command get
        // past this check.
        if (commandId != 0xa01) {
            return;
        }

        RacePacket packet = pendingPackets.get(stageName);
        host.onKeyMapResult(
                (relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                status
        );

        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            succeeded = true;
            resultCode = 0;
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
