/*
 * Reads the partner's user-set device name. start sends selector 0xF203 with a requested length of
 * 100 under inner command 0x0A00, wrapped by toRelay in command 0x0D01, and stores the relayed
 * packet under stageName. onResponse accepts only replies with the inner command id that are at
 * least 8 bytes long. It takes the name length from bytes 6 and 7, decodes the name from offset 8
 * as UTF-8, and reports it with the PARTNER id and flags true, false before marking the packet
 * Success.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RelayUserDeviceNameStage extends MmiStage {
    /**
     * Placed in the first two payload bytes, ahead of the requested length of 100.
     */
    protected short userNameCommandId = (short)0xF203; // Get User Device Name

    public RelayUserDeviceNameStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x0D01;
        this.commandType = (byte)0x5D;
        this.relayCommandId = 0x0A00;
        this.relayCommandType = (byte)0x5B;
        this.isRelay = true;
    }

    @Override
    public final void start() {
        byte[] userNameChars = HexUtils.shortToLittleEndianBytes(userNameCommandId);
        byte[] length = HexUtils.shortToLittleEndianBytes((short)100);
        byte[] payload = new byte[] {userNameChars[0], userNameChars[1], length[0], length[1]};
        RacePacket packet = new RacePacket((byte) 0x5A, relayCommandId, payload);
        packet = toRelay(packet);
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "GetUserDeviceName " + (isRelay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(pkt));
        // Only replies tagged with the inner id 0x0A00 are handled; the outer relay id never
        // reaches parsing.
        if (commandId != relayCommandId) return;
        final int responseTotalLength = pkt.length;
        if (responseTotalLength < 8) {
            return;
        }
        final short responseLength = HexUtils.packShortBigEndian(pkt[7], pkt[6]);
        logger.d(stageName, "GetUserDeviceName " + (isRelay ? "Relay" : "") + " resp length: " + responseLength);
        RacePacket packet = packetMap.get(stageName);
        String userDeviceName = "";
        // A zero or negative length leaves the name empty, but the listener is still called and
        // the packet still marked Success.
        if (responseLength > 0) {
            // The end is capped at the reply length. A declared length of 40 in a 20-byte reply
            // copies the 12 bytes from offset 8.
            byte[] deviceNameBytes = Arrays.copyOfRange(pkt, 8, Math.min(8 + responseLength, responseTotalLength));
            try {
                // String(byte[], Charset) replaces malformed sequences instead of throwing, so the
                // printable-string fallback runs only on some other runtime exception.
                userDeviceName = new String(deviceNameBytes, StandardCharsets.UTF_8);
            } catch (Exception ex) {
                logger.e(ex);
                userDeviceName = HexUtils.bytesToPrintableString(deviceNameBytes);
            }
        }

        listener.onDeviceName((isRelay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, false, userDeviceName);
        packet.setStatus(PacketStatusEnum.Success);
        // Only retryCount is reset here; done is left as it was, unlike in
        // RelayDefaultDeviceNameStage.
        this.retryCount = 0;
    }
}
