/*
 * Queries one status byte: enqueueCommand builds a single packet with race id 0x2c83 whose
 * two-byte payload is sub-command 0x08 in little-endian order, and records it in cmdPackets under
 * simpleName. When a reply arrives, onResponseParsed checks the race id and that bytes 7 and 8
 * echo the sub-command, and on status 0 marks the packet Success and passes byte 9 to the device
 * listener.
 */
package com.lorvevel.libmmi1568.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;
import app.util.bytes.HexUtils;

public class AdvancedPassthroughStatusStage extends RaceStage {
    short subCommandId = 0x08;
    public AdvancedPassthroughStatusStage(LorvevelMmiManager core) {
        super(core);
        this.simpleName = "MmiStageGetAdvancedPassthroughStatus";
        expectedRaceId = 0x2c83;
        respType = 0x5b;
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] raceResponse, byte status, int eventType) {
        logger.d(simpleName,"resp packet: " + HexUtils.bytesToHexString(raceResponse));
        RacePacket p = this.cmdPackets.get(this.simpleName);
        // At least 10 bytes are needed because byte 9 is read; for sub-command 0x08 the echo must
        // be 08 at index 7 and 00 at index 8.
        if(raceId == expectedRaceId && raceResponse.length >= 10 && raceResponse[7] == (byte) (subCommandId & 0xFF) && raceResponse[8] == (byte)((subCommandId >> 8)  & 0xFF)){
            if (status == 0x00) {
                p.setStatus(PacketStatusEnum.Success);
                device.onAdvancedPassthroughStatus(raceResponse[9]);
            }else{
                // NotSend, rather than Error, is the status that isRetryUpToLimit requeues for
                // another attempt.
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
