/*
 * Reads the device's default name with command 0x0A00 and reports it to the listener with the
 * default-name flags. start sends a four-byte payload: the 0xF202 selector, then a requested
 * length of 100. onResponse checks the command id and reads the returned length from bytes 6 and
 * 7. It then copies the name from offset 8, marks the stored packet Success, sets done and clears
 * retryCount.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

import java.util.Arrays;

public class DefaultDeviceNameStage extends MmiStage {
    /**
     * Occupies the first two payload bytes, ahead of the requested length.
     */
    protected short nameCommandId = (short)0xF202; // Get Default Device Name
    public DefaultDeviceNameStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x0A00;
        this.commandType = (byte)0x5B;
    }

    @Override
    public final void start() {
        byte[] nameChars = HexUtils.shortToLittleEndianBytes(nameCommandId);
        // The second payload field is the maximum name length requested, 100.
        byte[] length = HexUtils.shortToLittleEndianBytes((short)100);
        byte[] payload = new byte[] {nameChars[0], nameChars[1], length[0], length[1]};
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, payload);

        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "GetDefaultDeviceName " + (isRelay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(pkt));
        if (commandId != this.commandId) return;
        final int responseTotalLength = pkt.length;
        // A reply under 8 bytes returns before the packet status, done or retryCount is touched.
        if (responseTotalLength < 8) {
            return;
        }
        RacePacket packet = packetMap.get(stageName);
        final short responseLength = HexUtils.packShortBigEndian(pkt[7], pkt[6]);
        logger.d(stageName, "GetDefaultDeviceName " + (isRelay ? "Relay" : "") + " resp length: " + responseLength);
        String defaultDeviceName = "";
        // The length is a signed short, so a zero or negative value reports an empty name, and the
        // listener is still called.
        if (responseLength > 0) {
            // The copy end is clamped to the reply length. A declared length of 30 in a 20-byte
            // reply copies bytes 8 to 19, which is 12 bytes.
            final byte[] deviceNameBytes = Arrays.copyOfRange(pkt, 8, Math.min(8 + responseLength, responseTotalLength));
            defaultDeviceName = HexUtils.bytesToPrintableString(deviceNameBytes);
        }

        // The flags true, true mark this as the default name, while the user-name stages pass
        // true, false.
        listener.onDeviceName((isRelay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, true, defaultDeviceName);
        packet.setStatus(PacketStatusEnum.Success);
        this.done = true;
        this.retryCount = 0;
    }
}
