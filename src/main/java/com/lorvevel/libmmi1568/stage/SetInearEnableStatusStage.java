/*
 * Turns in-ear detection on or off with sub-command 0x0002 under race ID 0x2C82. The flag is given
 * at construction. enqueueCommand sends a three-byte body of the sub-command, low byte first, and
 * the flag as 0x01 or 0x00. onResponseParsed matches the echoed sub-command at payload[7] and
 * payload[8] and reads payload[6] as the status. After a zero status, it reports the requested
 * flag to the device.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class SetInearEnableStatusStage extends RaceStage {
    short subCommandId = 0x0002;
    boolean enabled;

    public SetInearEnableStatusStage(LorvevelMmiManager manager, boolean enabled) {
        super(manager);

        simpleName = "MmiStageSetInearEnableStatus";
        this.enabled = enabled;
        expectedRaceId = 0x2C82;
        respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        byte instear = 0;
        if (enabled)
            instear = (byte) 0x01;
        // For example, enabling sends {0x02, 0x00, 0x01} and disabling sends {0x02, 0x00, 0x00}.
        byte subLen = (byte) 3;
        byte[] subCmdBytes = new byte[subLen];
        subCmdBytes[0] = (byte) (subCommandId & 0xFF);
        subCmdBytes[1] = (byte) ((subCommandId >> 8) & 0xFF);
        subCmdBytes[2] = instear;
        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, subCmdBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(simpleName);

        // The type argument is not used; a response is rejected only on race ID, length or
        // sub-command mismatch.
        if (raceId != expectedRaceId || payload.length < 9 || payload[7] != (byte) (subCommandId & 0xFF) || payload[8] != (byte) ((subCommandId >> 8) & 0xFF)) {
            packet.setStatus(PacketStatusEnum.NotSend);
            respSuccess = false;
            statusCode = -1;
            return;
        }
        // A non-zero status marks Error and sets statusCode -1, and the device is not notified.
        if (payload[6] != 0x00) {
            logger.d(simpleName, "status= " + HexUtils.byteToHex(payload[6]));
            packet.setStatus(PacketStatusEnum.Error);
            statusCode = -1;
        } else {
            packet.setStatus(PacketStatusEnum.Success);
            // The reported value comes from the constructor flag, not from the response bytes.
            device.notifyInearEnableStatus(this.enabled ? (byte) 1 : (byte) 0);
        }
    }
}
