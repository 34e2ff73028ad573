/*
 * Sets auto power-off on or off together with a timeout, using sub-command 0x0001 under race ID
 * 0x2C82. Both values are fixed at construction and packed into a six-byte request body.
 * onResponseParsed checks the echoed sub-command at payload[7] and payload[8] and treats
 * payload[6] as the result status. The device is notified only after a zero status.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class SetAutoPowerOffStatusStage extends RaceStage {
    short subCommandId = 0x0001;
    boolean enabled;
    int timeout;

    public SetAutoPowerOffStatusStage(LorvevelMmiManager manager, boolean enabled, int timeout) {
        super(manager);

        simpleName = "MmiStageSetAutoPowerOffStatus";
        this.enabled = enabled;
        this.timeout = timeout;
        expectedRaceId = 0x2C82;
        respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        byte pstate = 0;
        if (enabled)
            pstate = (byte) 0x01;


        // The body is sub-command low and high byte, the on/off flag, a zero byte, then the
        // timeout low byte first.
        byte subLen = (byte) 6;
        byte[] subCmdBytes = new byte[subLen];
        subCmdBytes[0] = (byte) (subCommandId & 0xFF);
        subCmdBytes[1] = (byte) ((subCommandId >> 8) & 0xFF);
        subCmdBytes[2] = pstate;
        subCmdBytes[3] = 0;
        // Only the low 16 bits of timeout are sent. For example, 300 (0x012C) becomes 0x2C, 0x01,
        // while 70000 keeps just 0x1170 and is sent as 0x70, 0x11.
        subCmdBytes[4] = (byte) (timeout & 0xFF);
        subCmdBytes[5] = (byte) ((timeout >> 8) & 0xFF);
        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, subCmdBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(simpleName);

        if (raceId != expectedRaceId || payload.length < 9 || payload[7] != (byte) (subCommandId & 0xFF) || payload[8] != (byte) ((subCommandId >> 8) & 0xFF)) {
            packet.setStatus(PacketStatusEnum.NotSend);
            respSuccess = false;
            statusCode = -1;
            return;
        }

        // A non-zero status marks Error and sets statusCode -1 without calling the device.
        if (payload[6] != 0x00) {
            logger.d(simpleName, "status= " + HexUtils.byteToHex(payload[6]));
            packet.setStatus(PacketStatusEnum.Error);
            statusCode = -1;
        } else {
            packet.setStatus(PacketStatusEnum.Success);
            // The value passed is the status byte, which is zero on this branch, not the enabled
            // flag or timeout sent.
            device.notifyAutoPowerOffStatus(payload[6]);
        }
    }
}
