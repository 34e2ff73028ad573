/*
 * Builds one request that sets the sidetone level and checks the device's reply to it. The
 * constructor fixes the stage name, the race id that is both sent and expected back, and the
 * response type. enqueueCommand packs sub command 6 and the level into a little-endian payload,
 * queues the packet and stores it in cmdPackets under the stage name. onResponseParsed looks the
 * packet up again by that same name, so enqueueCommand must run first; after a matching
 * zero-status reply it passes the level on to the device.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

/**
 * Helper class for handling sidetone level configuration operations
 */
public class SidetoneLevelStage extends RaceStage {
    final short subCommand = 6;
    short sidetoneLevel;

    /**
     * Creates a new SidetoneLevelStage
     *
     * @param mgr           The MMI manager instance
     * @param sideToneLevel The sidetone level to set
     */
    public SidetoneLevelStage(LorvevelMmiManager mgr, short sideToneLevel) {
        super(mgr);
        this.simpleName = "MmiStageSetSidetoneLevel";
        this.sidetoneLevel = sideToneLevel;
        this.expectedRaceId = 11394;
        this.respType = 91;
    }

    /**
     * Enqueues a command to set the sidetone level
     */
    @Override
    public final void enqueueCommand() {
        // Both shorts go low byte first: a level of 300 (0x012C) follows the sub command bytes
        // 0x06, 0x00 as 0x2C, 0x01.
        byte[] payload = {
                (byte) (subCommand & 0x00ff),
                (byte) (subCommand >> 8 & 0x00ff),
                (byte) (sidetoneLevel & 0x00ff),
                (byte) (sidetoneLevel >> 8 & 0x00ff),
        };
        RacePacket racePacket = new RacePacket((byte) 90, this.expectedRaceId, payload);
        this.cmdQueue.offer(racePacket);
        cmdPackets.put(this.simpleName, racePacket);
    }


    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int checkSum) {
        logger.d(this.simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(this.simpleName);
        // A reply counts only if it has the same race id, is at least nine bytes long so indices 6
        // to 8 exist, and echoes sub command 6 in bytes 7 and 8; any other reply marks the packet
        // NotSend.
        if (raceId == this.expectedRaceId && payload.length >= 9 &&
                payload[7] == (byte) (subCommand & 0x00ff) && payload[8] == (byte) (subCommand >> 8 & 0x00ff)) {
            byte status = payload[6];
            if (status != (byte) 0x00) {
                logger.d(this.simpleName, "status= " + HexUtils.byteToHex(status));
                packet.setStatus(PacketStatusEnum.Error);
                this.statusCode = -1;
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                device.updateSidetoneLevel(this.sidetoneLevel);
            }
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
            this.respSuccess = false;
            this.statusCode = -1;
        }
    }
}
