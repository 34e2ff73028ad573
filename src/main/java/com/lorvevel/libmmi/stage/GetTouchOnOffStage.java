/*
 * Reads a one-byte setting stored under key 0xF2F3 and reports it as the touch on/off value.
 * sendRequest sends command 2560 with the key and the value 1, both as little-endian shorts, and
 * stores the packet under stageName. handleResponse accepts only a 9-byte reply whose offsets 6–7
 * read back 1 and passes byte 8 to the listener. Any other reply marks the stage failed with
 * resultCode -1.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class GetTouchOnOffStage extends MmiStage2 {

    public GetTouchOnOffStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);

        this.stageName = "MmiStage_GetTouchOnOff";
        this.commandId = 2560;
        this.packetType = 91;

        this.waitForStatus = true;
    }

    @Override
    public final void sendRequest() {
        byte[] payload = HexUtils.shortToLittleEndianBytes((short)0xF2F3);
        byte[] length = HexUtils.shortToLittleEndianBytes((short)0x01);

        byte[] parameter = new byte[]{
                payload[0], payload[1],
                length[0], length[1]
        };

        RacePacket racePacket = new RacePacket((byte) 90, 2560, parameter);
        queue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void handleResponse(int type, byte[] response, byte status, int index) {
        logger.d(stageName, "MmiStage_GetTouchOnOff resp packet: " + HexUtils.bytesToHexString(response));
        RacePacket p = packetMap.get(stageName);

        // Nine bytes is offsets 0–7 plus the single data byte at offset 8, matching the 1 sent as
        // the second parameter.
        if (response.length != 9) {
            success = false;
            resultCode = -1;
            p.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // This value must come back as 1, the same value sent as the second parameter.
        short nvkey = HexUtils.packShortBigEndian(response[7], response[6]);

        if (nvkey != 1) {
            success = false;
            resultCode = -1;
            p.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        p.setStatus(PacketStatusEnum.Success);
        this.success = true;
        resultCode = 0;
        byte enabled = response[8];
        listener.onTouchOnOff(enabled);
    }
}
