/*
 * Sends the peer part of the key map on command 0xa01. send() sets ToneCodec flags, encodes the
 * MmiKeyMapModel instance with encodeSecond(), and keeps the result in peerKeyMapPayload. It sends
 * the result behind the header 0xef 0xf2, not the 0xe7 0xf2 used with encodeFirst(). onResponse()
 * ignores other command ids and marks the packet Success on status 0 or NotSend otherwise. Unlike
 * SetKeyMapStage, it calls nothing on the host and leaves succeeded and resultCode as they were.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiKeyMapModel;
import app.tone.ToneCodec;
import app.util.bytes.HexUtils;

public class SetPeerKeyMapStage extends MmiStage2 {

    protected byte[] peerKeyMapPayload;

    public SetPeerKeyMapStage(LorvevelMmiManager host) {
        super(host);
        this.stageName = "MmiStageSetPeerKeyMap";

        this.commandId = 0xa01;
        this.ackId = 0x5b;
    }

    @Override
    public final void send() {

        ToneCodec.setFlags(relay, DEFAULT_FLAG);
        byte[] keymapCiphertext = ToneCodec.encodeSecond(MmiKeyMapModel.getInstance());
        this.peerKeyMapPayload = keymapCiphertext;
        int len = keymapCiphertext.length;

        byte[] data = new byte[2 + len];
        data[0] = (byte) 0xef;
        data[1] = (byte) 0xf2;

        System.arraycopy(keymapCiphertext, 0, data, 2, len);
        RacePacket p = new RacePacket(
                (byte) 0x5a, commandId,
                data
        );
        packetQueue.offer(p);
        pendingPackets.put(stageName, p);
    }

    @Override
    public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
        logger.d(stageName, "MmiStageSetPeerKeyMap " + (relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(data));

        if (commandId != this.commandId) {
            return;
        }

        RacePacket packet = pendingPackets.get(stageName);
        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
