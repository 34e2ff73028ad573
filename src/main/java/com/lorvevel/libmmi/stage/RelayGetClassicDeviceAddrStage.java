/*
 * Performs the same address query as the direct stage, but passes the inner packet, command 2560
 * with a 100 limit, through wrapForRelay so it travels under command 3329 with reply code 93.
 * packetMap holds the wrapped packet. Because relay is set, a decoded address is reported for the
 * partner side. onResponse acts only when it is given commandId 2560, the inner id, and a payload
 * of at least 8 bytes.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import app.util.bytes.HexUtils;

import java.util.Arrays;

public class RelayGetClassicDeviceAddrStage extends MmiStage2 {

    protected short requestValue = 0x3600;

    public RelayGetClassicDeviceAddrStage(LorvevelMmiManager manager) {
        super(manager);
        // Setting relay here makes onResponse pick the PARTNER id and adds Relay to the log lines.
        this.relay = true;
        this.commandId = 3329;
        this.replyCode = 93;
        this.innerCommandId = 2560;
        this.innerReplyCode = 91;
    }

    @Override
    public final void execute() {
        byte[] valueBytes = HexUtils.shortToLittleEndianBytes(requestValue);
        byte[] sizeBytes  = HexUtils.shortToLittleEndianBytes((short) 100);
        byte[] payload = {
                valueBytes[0], valueBytes[1],
                sizeBytes[0],  sizeBytes[1]
        };
        final RacePacket packet = wrapForRelay(
                new RacePacket((byte) 90, 2560, payload)
        );
        sendQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] payload, byte status, int rpConfirm) {
        logger.d(stageName, "GetClassicDeviceAddr " + (relay? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(payload));
        if (commandId != 2560) {
            return;
        }
        if (payload.length < 8) {
            return;
        }

        RacePacket packet = packetMap.get(stageName);
        // The length is in payload[6..7] and the data starts at payload[8]. A length of 6 turns
        // six bytes into six hex pairs joined by colons.
        short size = HexUtils.packBigEndian(payload[7], payload[6]);
        logger.d(stageName, "GetClassicDeviceAddr " + (relay? "Relay" : "") + " resp length: " + size);
        if (size != 0) {
            String classicAddress = HexUtils.bytesToHexString(Arrays.copyOfRange(payload, 8, 8 + size)).replace(' ', ':');
            listener.setClassicAddress((relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, classicAddress);
            packet.setStatus(PacketStatusEnum.Success);
            this.retryCount = 0;
        } else {
            // A zero length marks the wrapped packet NotSend and leaves retryCount as it was, so
            // nothing is reported for the partner.
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
