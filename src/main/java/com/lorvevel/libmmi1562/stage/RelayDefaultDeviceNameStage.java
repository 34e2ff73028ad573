/*
 * Reads the partner's default device name. It sends the same request as DefaultDeviceNameStage,
 * selector 0xF202 with a requested length of 100 under inner command 0x0A00, wrapped by toRelay in
 * outer command 0x0D01. onResponse acts only on replies carrying the inner id, takes the name
 * length from bytes 6 and 7 and the name from offset 8. It reports the name with the PARTNER id
 * and default-name flags, then marks the stored packet Success, sets done and clears retryCount.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

import java.util.Arrays;

public class RelayDefaultDeviceNameStage extends MmiStage {
    protected short nameCommandId = (short)0xF202; // Get Default Device Name
    public RelayDefaultDeviceNameStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x0D01;
        this.commandType = (byte)0x5D;
        this.relayCommandId = 0x0A00;
        this.relayCommandType = (byte)0x5B;
        // With isRelay true, the report uses the PARTNER id and the log lines include "Relay".
        this.isRelay = true;
    }

    @Override
    public final void start() {
        byte[] nameChars = HexUtils.shortToLittleEndianBytes(nameCommandId);
        byte[] length = HexUtils.shortToLittleEndianBytes((short)100);
        byte[] payload = new byte[] {nameChars[0], nameChars[1], length[0], length[1]};
        RacePacket packet = new RacePacket((byte) 0x5A, relayCommandId, payload);
        // packetMap stores the relayed packet, and this is the one onResponse later marks Success.
        packet = toRelay(packet);

        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "GetDefaultDeviceName " + (isRelay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(pkt));
        if (commandId != relayCommandId) return;
        final int responseTotalLength = pkt.length;
        // Replies below 8 bytes are dropped without changing the packet status, done or
        // retryCount.
        if (responseTotalLength < 8) {
            return;
        }
        RacePacket packet = packetMap.get(stageName);
        final short responseLength = HexUtils.packShortBigEndian(pkt[7], pkt[6]);
        logger.d(stageName, "GetDefaultDeviceName " + (isRelay ? "Relay" : "") + " resp length: " + responseLength);
        String defaultDeviceName = "";
        if (responseLength > 0) {
            // The end offset is capped at the reply length. A declared length of 10 in a 15-byte
            // reply copies 7 bytes, offsets 8 to 14.
            final byte[] deviceNameBytes = Arrays.copyOfRange(pkt, 8, Math.min(8 + responseLength, responseTotalLength));
            // The bytes go through bytesToPrintableString, whereas the user-name stages decode as
            // UTF-8.
            defaultDeviceName = HexUtils.bytesToPrintableString(deviceNameBytes);
        }

        listener.onDeviceName((isRelay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, true, defaultDeviceName);
        packet.setStatus(PacketStatusEnum.Success);
        this.done = true;
        this.retryCount = 0;
    }
}
