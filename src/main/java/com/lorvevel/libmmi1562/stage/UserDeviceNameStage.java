/*
 * Reads the directly connected device's user-set name with selector 0xF203 and a requested length
 * of 100 under command 0x0A00. The name is reported through listener.onDeviceName with flags true,
 * false. onResponse ignores other command ids and replies under 8 bytes, reads the declared length
 * from bytes 6 and 7, and copies at most that many bytes from offset 8. It then decodes them as
 * UTF-8 and marks the packet stored by start as Success.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class UserDeviceNameStage extends MmiStage {
    protected short userNameCommandId = (short)0xF203; // Get User Device Name

    public UserDeviceNameStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x0A00;
        this.commandType = (byte)0x5B;
    }

    @Override
    public final void start() {
        byte[] userNameChars = HexUtils.shortToLittleEndianBytes(userNameCommandId);
        byte[] length = HexUtils.shortToLittleEndianBytes((short)100);
        // The payload is the two selector bytes followed by the two length bytes, both produced by
        // shortToLittleEndianBytes.
        byte[] payload = new byte[] {userNameChars[0], userNameChars[1], length[0], length[1]};
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, payload);

        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "GetUserDeviceName " + (isRelay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(pkt));
        if (commandId != this.commandId) return;
        final int responseTotalLength = pkt.length;
        if (responseTotalLength < 8) {
            return;
        }
        // The length is a signed short, so a zero or negative value yields an empty name while the
        // listener and status update still run.
        final short responseLength = HexUtils.packShortBigEndian(pkt[7], pkt[6]);
        logger.d(stageName, "GetUserDeviceName " + (isRelay ? "Relay" : "") + " resp length: " + responseLength);
        RacePacket packet = packetMap.get(stageName);
        String userDeviceName = "";
        if (responseLength > 0) {
            // A declared length of 50 in a 30-byte reply copies only bytes 8 to 29, which is 22
            // bytes, because the end is capped at the reply length.
            byte[] deviceNameBytes = Arrays.copyOfRange(pkt, 8, Math.min(8 + responseLength, responseTotalLength));
            try {
                // String(byte[], Charset) substitutes replacement characters for malformed input,
                // so the catch below handles only other runtime exceptions.
                userDeviceName = new String(deviceNameBytes, StandardCharsets.UTF_8);
            } catch (Exception ex) {
                logger.e(ex);
                userDeviceName = HexUtils.bytesToPrintableString(deviceNameBytes);
            }
        }

        // isRelay is not set in this class, so the AGENT id is reported unless the base class sets
        // it.
        listener.onDeviceName((isRelay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, false, userDeviceName);
        packet.setStatus(PacketStatusEnum.Success);
        // done stays unchanged here, whereas DefaultDeviceNameStage sets it on success.
        this.retryCount = 0;
    }
}
