/*
 * Reads the auto power-off setting: enqueueCommand sends sub-command 0x01 little-endian under race
 * id 0x2c83 and tracks that one packet under simpleName. onResponseParsed accepts a reply of at
 * least 13 bytes that echoes the sub-command at bytes 7 and 8. It decodes a flag word from bytes 9
 * and 10 and a timeout from bytes 11 and 12, and on status 0 hands both to the device listener.
 * Any other reply marks the packet NotSend so it can be resent.
 */
package com.lorvevel.libmmi1568.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;
import app.util.bytes.HexUtils;

public class AutoPowerOffStatusStage extends RaceStage {
    short subCommandId = 0x01;
    public AutoPowerOffStatusStage(LorvevelMmiManager core) {
        super(core);
        this.simpleName = "MmiStageGetAutoPowerOffStatus";
        expectedRaceId = 0x2c83;
        respType = 0x5b;
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] raceResponse, byte status, int eventType) {
        logger.d(simpleName,"resp packet: " + HexUtils.bytesToHexString(raceResponse));
        RacePacket p = this.cmdPackets.get(this.simpleName);
        if(raceId == expectedRaceId && raceResponse.length >= 13 && raceResponse[7] == (byte) (subCommandId & 0xFF) &&
                raceResponse[8] == (byte) ((subCommandId >> 8)  & 0xFF)){
            // Bytes 9 and 10 are combined low byte first.
            int reserved1 = raceResponse[9] + (raceResponse[10] << 8);
            // The masks keep the timeout unsigned: bytes 0x2C then 0x01 give 0x2C + 0x0100 = 300.
            int timeout = (raceResponse[11] & 0xFF) + ((raceResponse[12] << 8) & 0xFF00);
            if (status == 0x00) {
                p.setStatus(PacketStatusEnum.Success);
                // When reserved1 is zero the listener gets a timeout of 0, whatever bytes 11 and
                // 12 hold.
                if (reserved1 == 0) {
                    device.onAutoPowerOffStatus((byte) reserved1, 0);

                } else {
                    device.onAutoPowerOffStatus((byte) reserved1, timeout);
                }
            }else{
                // A non-zero status leaves the packet NotSend, which isRetryUpToLimit requeues.
                p.setStatus(PacketStatusEnum.NotSend);
            }
        }else{
            p.setStatus(PacketStatusEnum.NotSend);
            this.respSuccess = false;
            this.statusCode = -1;
        }
    }

    @Override
    public final void enqueueCommand(){
        byte[] p = new byte[]{
                (byte) (subCommandId & 0xFF),
                (byte) ((subCommandId >> 8)  & 0xFF),
        };
        RacePacket packet = new RacePacket((byte) 0x5a, expectedRaceId, p);
        this.cmdQueue.offer(packet);
        this.cmdPackets.put(this.simpleName, packet);
    }
}
