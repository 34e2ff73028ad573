/*
 * Sends one request that turns touch control on or off and handles the reply. enqueueCommand
 * writes a three-byte payload: the touch id 0 as two little-endian bytes, followed by 0x01 or
 * 0x00. It queues the packet and stores it in cmdPackets under the stage name, and
 * onResponseParsed fetches it from there again.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class TouchEnableStage extends RaceStage {
    short touchId = 0x0000;
    boolean touchEnabled;

    public TouchEnableStage(LorvevelMmiManager mgr, boolean enable) {
        super(mgr);
        this.simpleName = "MmiStageSetTouchEnableStatus";
        touchEnabled = enable;
        this.expectedRaceId = 11394;
        this.respType = 91;
    }

    @Override
    public final void enqueueCommand() {
        byte[] payload = new byte[3];
        payload[0] = (byte) (touchId & 0x00ff);
        payload[1] = (byte) (touchId >> 8 & 0x00ff);
       if (touchEnabled) {
            payload[2] = (byte) 0x01;
        } else {
            payload[2] = (byte) 0x00;
        }
        RacePacket racePacket = new RacePacket((byte) 90, this.expectedRaceId, payload);
        this.cmdQueue.offer(racePacket);
        cmdPackets.put(this.simpleName, racePacket);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int checkSum) {
        logger.d(this.simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(this.simpleName);
        // The reply must carry the same race id, be at least nine bytes long, and echo the touch
        // id in bytes 7 and 8, here 0x00 and 0x00; byte 6 then holds the status, and only 0 counts
        // as success.
        if (raceId == this.expectedRaceId && payload.length >= 9 && (payload[7] == (byte) (touchId & 0x00ff))
                && payload[8] == (byte) (touchId >> 8 & 0x00ff)) {
            byte status = payload[6];
            if (status != (byte) 0x00) {
                logger.d(this.simpleName, "status= " + HexUtils.byteToHex(status));
                packet.setStatus(PacketStatusEnum.Error);
                this.statusCode = -1;
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                // The device is updated with the value that was requested, not with anything read
                // from the reply, and only after a zero status.
                if (touchEnabled) {
                    device.updateTouchEnableStatus((byte) 0x01);
                } else {
                    device.updateTouchEnableStatus((byte) 0x00);
                }
            }
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
            this.respSuccess = false;
            this.statusCode = -1;
        }
    }
}
