/*
 * Reads the name stored under key 0xF202 from the connected device. sendRequest sends command 2560
 * with a four-byte parameter, the key then 0x64, each as a little-endian short, and stores the
 * packet under stageName. handleResponse reads a length from offsets 6–7, copies up to that many
 * bytes from offset 8 into a printable string, and passes it to the listener.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.util.Arrays;

/**
 * <pre>
 *     desc  :  This class is used to get default device name
 * </pre>
 */
public class GetDefaultDeviceNameStage extends MmiStage2 {

    protected short nvKey = (short) 0xF202;

    public GetDefaultDeviceNameStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.commandId = 2560;
        this.packetType = 91;
    }

    @Override
    public final void sendRequest() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(nvKey);
        byte[] length = HexUtils.shortToLittleEndianBytes((short) 0x64);

        byte[] parameter = new byte[]{
                payload[0], payload[1],
                length[0], length[1]
        };
        RacePacket racePacket = new RacePacket((byte) 90, 2560, parameter);
        queue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void handleResponse(int cmdId, byte[] response, byte status, int index) {
        logger.d(stageName, "GetDefaultDeviceName " + (relay?"Relay":"") + " resp packet: " + HexUtils.bytesToHexString(response));

        // 0x0A00 equals the 2560 command sent above. Any other command, or a reply too short to
        // hold offsets 6–7, leaves the stage untouched.
        if (cmdId != 0x0A00)
            return;

        if (response.length < 0x08)
            return;

        RacePacket p = packetMap.get(stageName);

        short len = HexUtils.packShortBigEndian(response[7], response[6]);
        logger.d(stageName, "GetDefaultDeviceName " + (relay?"Relay":"") + " resp length: " + len);

        String deviceName = "";
        // Example: length 5 in a 20-byte reply copies offsets 8–12. Length 50 in the same reply is
        // cut to 12 bytes. A zero or negative length gives an empty name.
        int nameLength = Math.min(len, response.length - 8);
        if (nameLength > 0) {
            deviceName = HexUtils.bytesToPrintableString(Arrays.copyOfRange(response, 8, 8+nameLength));
        }

        listener.onDefaultDeviceName((relay? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, true, deviceName);
        p.setStatus(PacketStatusEnum.Success);
        success = true;
        resultCode = 0;
    }
}
