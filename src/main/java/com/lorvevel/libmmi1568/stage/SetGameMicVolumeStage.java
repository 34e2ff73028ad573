/*
 * Sets the game microphone volume by sending sub-command 0x0C, 0x00 plus one volume byte under
 * race ID 0x2C82. The volume is fixed at construction. onResponseParsed matches the echoed
 * sub-command bytes at payload[7] and payload[8] and reads the status at payload[6]. On success,
 * the volume that was sent is reported to device.notifyGameMicVolume.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class SetGameMicVolumeStage extends RaceStage {
    final short subCommandId = 0x000C;
    byte volume;

    public SetGameMicVolumeStage(LorvevelMmiManager manager, int volume) {
        super(manager);
        this.simpleName = "MmiStageSetGameMicVolume";
        // Only the low eight bits survive. A volume of 256 becomes 0, and 255 becomes the Java
        // byte -1 (0xFF).
        this.volume = (byte) (volume & 0xFF);
        this.expectedRaceId = 0x2C82;
        this.respType = 0x5B;
    }

    @Override
    public void enqueueCommand() {
        byte[] subCmdBytes = new byte[3];
        subCmdBytes[0] = 0x0C;
        subCmdBytes[1] = 0x00;
        subCmdBytes[2] = volume;

        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, subCmdBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = cmdPackets.get(simpleName);

        // A mismatch in race ID, length or echoed bytes marks the request NotSend and sets
        // statusCode -1.
        if (raceId != expectedRaceId || payload.length < 9 || payload[7] != 0x0C || payload[8] != 0x00) {
            packet.setStatus(PacketStatusEnum.NotSend);
            respSuccess = false;
            statusCode = -1;
            return;
        }

        // A non-zero status byte marks Error. Zero marks Success and echoes the requested volume.
        if (payload[6] != 0x00) {
            logger.d(simpleName, "status= " + HexUtils.byteToHex(payload[6]));
            packet.setStatus(PacketStatusEnum.Error);
            statusCode = -1;
        } else {
            packet.setStatus(PacketStatusEnum.Success);
            device.notifyGameMicVolume(volume);
        }
    }
}
