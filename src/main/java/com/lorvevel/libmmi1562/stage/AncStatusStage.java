/*
 * Queries the ANC status of module 0x05 and reports the ANC mode and current profile id to the
 * listener. start builds a 0x5A packet whose payload is the module id from
 * shortToLittleEndianBytes, queues it, and records it in packetMap under stageName. onResponse
 * looks up that same packet. It marks the packet NotSend on a short reply or a non-zero reply
 * status, and marks it Success only once the echoed module id matches.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class AncStatusStage extends MmiStage {
    /**
     * Sent in the request and compared with bytes 6 and 7 of the reply; a reply for another module
     * returns without changing the packet status or done.
     */
    final short moduleId = 0x05;

    public AncStatusStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x0901;
        this.commandType = (byte)0x5B;
    }

    @Override
    public final void start() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, payload);
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "MmiStageGetAncStatus resp packet: " + HexUtils.bytesToHexString(pkt));

        RacePacket packet = packetMap.get(stageName);
        if (commandId != this.commandId) return;
        if (pkt == null || pkt.length < 9) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        // Byte 8 carries the reply status, and any non-zero value marks the request NotSend.
        final byte responseStatus = pkt[8];
        if (responseStatus != 0) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        short moduleId = HexUtils.packShortBigEndian(pkt[7], pkt[6]);
        logger.d(stageName, "module id = " + moduleId);
        if (moduleId != this.moduleId) return;
        done = true;
        this.retryCount = 0;
        packet.setStatus(PacketStatusEnum.Success);
        // Byte 9 is the ANC mode. A profile id from bytes 10 and 11 is used only when the reply is
        // at least 12 bytes long; shorter replies report the fixed id 100.
        byte ancMode = pkt[9];
        final int currentAncProfileInfoLength = pkt.length;
        if (currentAncProfileInfoLength >= 12) {
            final short currentAncProfileId = HexUtils.packShortBigEndian(pkt[11], pkt[10]);
            listener.onAncStatus(ancMode, currentAncProfileId);
        } else {
            final short currentAncProfileId = 0x0064; // 0x0064 = 100 .
            listener.onAncStatus(ancMode, currentAncProfileId);
        }
    }
}
