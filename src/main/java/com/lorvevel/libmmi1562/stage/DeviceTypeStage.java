/*
 * Asks the device whether it is a single headset or a TWS pair and forwards the answer through
 * listener.setTwsDevice. start sends selector bytes B0 F2 and a requested length of 1000 under
 * command 0x0A00. onResponse reads the type from byte 8, then marks the stored packet Success,
 * sets done and clears retryCount.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class DeviceTypeStage extends MmiStage {
    public DeviceTypeStage(MmiManager manager) {
        super(manager);
        this.commandId = 0x0A00;
        this.commandType = (byte)0x5B;
    }

    @Override
    public final void start() {
        final byte[] header = new byte[] { (byte) 0xB0, (byte) 0xF2 }; // Get Device Type
        final byte[] length = HexUtils.shortToLittleEndianBytes((short) 1000);
        final byte[] payload = new byte[] {header[0], header[1], length[0], length[1]};
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, payload);
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "MmiStageGetDeviceType resp packet: " + HexUtils.bytesToHexString(pkt));
        if (commandId != this.commandId) return;
        final int responseTotalLength = pkt.length;
        // Replies shorter than 9 bytes, like replies for another command id, return without
        // touching the packet status or done.
        if (responseTotalLength < 9) {
            return;
        }

        // Only 0 means headset; any other value, such as 1 or 2, is treated as TWS.
        if (pkt[8] == 0) {
            listener.setTwsDevice(false);
            logger.d(stageName, "MmiStageGetDeviceType: Device type is Headset.");
        }
        else {
            listener.setTwsDevice(true);
            logger.d(stageName, "MmiStageGetDeviceType: Device type is TWS.");
        }
        RacePacket packet = packetMap.get(stageName);
        packet.setStatus(PacketStatusEnum.Success);
        this.done = true;
        this.retryCount = 0;
    }
}
