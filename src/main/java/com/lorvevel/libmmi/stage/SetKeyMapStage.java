/*
 * Sends the current key map straight to the connected device on command 0xa01, with the same
 * encoding and 0xe7 0xf2 header as the relay variant. send() sets ToneCodec flags, encodes the
 * MmiKeyMapModel instance with encodeFirst(), keeps the result in keyMapPayload and queues the
 * packet under stageName. onResponse() ignores other command ids and reports the status to
 * host.onKeyMapResult(), tagged partner or agent by relay. On 0 it marks the packet Success and
 * sets succeeded and resultCode 0; otherwise it marks it NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiKeyMapModel;
import app.tone.ToneCodec;
import app.util.bytes.HexUtils;

public class SetKeyMapStage extends MmiStage2 {

    protected byte[] keyMapPayload;

    public SetKeyMapStage(LorvevelMmiManager host) {
        super(host);
        this.stageName = "MmiStageSetKeyMap";

        this.commandId = 0xa01;
        this.ackId = 0x5b;
    }

    @Override
    public final void send() {

        ToneCodec.setFlags(relay, DEFAULT_FLAG);
        byte[] keyMapCiphertext = ToneCodec.encodeFirst(MmiKeyMapModel.getInstance());
        this.keyMapPayload = keyMapCiphertext;
        int len = keyMapCiphertext.length;

        // The payload is the encoding plus two header bytes, so 40 encoded bytes give 42.
        byte[] data = new byte[2 + len];
        data[0] = (byte) 0xe7;
        data[1] = (byte) 0xf2;

        System.arraycopy(keyMapCiphertext, 0, data, 2, len);
        RacePacket p = new RacePacket(
                (byte) 0x5a, commandId,
                data
        );
        packetQueue.offer(p);
        pendingPackets.put(stageName, p);
    }

    @Override
    public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
        logger.d(stageName, "MmiStageSetKeyMap " + (relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(data));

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
