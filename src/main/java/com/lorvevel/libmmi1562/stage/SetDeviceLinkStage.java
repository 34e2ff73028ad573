/*
 * Asks the device to link to a given address in a given mode and reports the resulting agent and
 * partner status codes to the listener. sendRequest builds a ten-byte payload of three fixed
 * bytes, the mode and the address. isExpectedResp accepts only replies that echo linkType and
 * subCommand at bytes 7 to 9. onResponse then derives the reported codes from the request's own
 * linkMode, not from the reply's contents.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class SetDeviceLinkStage extends MmiStage {
    final short subCommand = 0x0002;
    final byte linkType = 0x01;
    /**
     * The address is copied into the payload from index 4, so it must be at most six bytes long. A
     * longer array throws ArrayIndexOutOfBoundsException, and a shorter one leaves the trailing
     * payload bytes zero.
     */
    byte[] address;
    int linkMode;
    /**
     * Nothing in this class assigns extraData, so the listener receives null.
     */
    byte[] extraData = null;

    public SetDeviceLinkStage(MmiManager mgr, int linkMode, byte[] address) {
        super(mgr);

        this.stageName = "MmiStageSetDeviceLink";
        commandId = 11398;
        responseType = 91;

        this.linkMode = linkMode;
        this.address = address;
    }


    @Override
    public final void sendRequest() {
        byte[] payload = new byte[10];
        // Bytes 0 to 2 are 0x01, 0x02 and 0x00. These equal linkType followed by subCommand, low
        // byte then high byte, which isExpectedResp later matches at data[7] to data[9].
        payload[0] = 0x1;
        payload[1] = 0x02;
        payload[2] = 0;
        payload[3] = (byte) this.linkMode;
        for (int i = 0; i < this.address.length; i++) {
            payload[i + 4] = this.address[i];
        }

        RacePacket packet = new RacePacket((byte) 90, commandId, payload);
        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = pending.get(stageName);


        if (status != 0) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Every mode except 1 reports codes 2 and 3, and mode 1 reports 0 and 1. For example,
        // linkMode 1 gives (0, 1) and linkMode 0 gives (2, 3).
        byte agentStatus = 2;
        byte partnerStatus = 3;

        if (linkMode == 1) {
            agentStatus = 0;
            partnerStatus = 1;
        }

        packet.setStatus(PacketStatusEnum.Success);
        this.success = true;

        listener.onDeviceLink(agentStatus, partnerStatus, this.address, this.extraData);
    }

    @Override
    public final boolean isExpectedResp(int packetId, int opcode, byte[] data) {
        if (opcode != responseType || packetId != commandId)
            return false;

        // The length check comes first, so data[7] to data[9] are in range when read.
        if (data.length < 10)
            return false;

        if (data[7] != linkType)
            return false;

        if (data[8] != (subCommand & 0xff) || data[9] != (subCommand >> 8 & 0xff))
            return false;

        return true;
    }
}
