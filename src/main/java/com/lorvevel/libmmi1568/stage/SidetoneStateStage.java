package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

/**
 * Helper class for handling sidetone state configuration operations
 */
public class SidetoneStateStage extends RaceStage {
    final short subCommand = 7;
    byte sidetoneEnabled;

    /**
     * Creates a new SidetoneStateStage
     *
     * @param mgr            The MMI manager instance
     * @param enableSidetone Whether sidetone should be enabled (0x01) or disabled (0x00)
     */
    public SidetoneStateStage(LorvevelMmiManager mgr, boolean enableSidetone) {
        super(mgr);
        this.simpleName = "MmiStageSetSidetoneState";
        // Stored as the byte that is both sent and cached, so the device copy matches what went
        // out.
        this.sidetoneEnabled = enableSidetone ? (byte) 0x01 : (byte) 0x00;
        this.expectedRaceId = 11394;
        this.respType = 91;
    }

    /**
     * Enqueues a command to set the sidetone state
     */
    @Override
    public final void enqueueCommand() {
        byte subCmd = (byte) (this.subCommand & 0x00ff);

        // Three bytes: sub command 7 low byte first, then the flag. Enabling sends 0x07 0x00 0x01.
        byte[] payload = {
                subCmd,                 // Sub command ID
                (byte) (this.subCommand >> 8 & 0x00ff),      // Sub command ID, high byte
                this.sidetoneEnabled  // Sidetone enable/disable
        };

        // Create the RACE packet
        RacePacket racePacket = new RacePacket((byte) 90, this.expectedRaceId, payload);

        // Enqueue the packet
        this.cmdQueue.offer(racePacket);
        cmdPackets.put(this.simpleName, racePacket);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int checkSum) {
        logger.d(this.simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(this.simpleName);
        // A reply counts only with a matching race ID, at least 9 bytes, and bytes 7 and 8 echoing
        // 0x07 0x00. The status is byte 6.
        if (raceId == this.expectedRaceId && payload.length >= 9 &&
                payload[7] == (byte) (subCommand & 0x00ff) && payload[8] == (byte) (subCommand >> 8 & 0x00ff)) {
            byte status = payload[6];
            if (status != (byte) 0x00) {
                logger.d(this.simpleName, "status= " + HexUtils.byteToHex(status));
                packet.setStatus(PacketStatusEnum.Error);
                this.statusCode = -1;
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                device.updateSidetoneState(this.sidetoneEnabled);
            }
        } else {
            // A mismatched or short reply is treated as not sent and also clears respSuccess. A
            // nonzero status only sets statusCode.
            packet.setStatus(PacketStatusEnum.NotSend);
            this.respSuccess = false;
            this.statusCode = -1;
        }
    }
}
