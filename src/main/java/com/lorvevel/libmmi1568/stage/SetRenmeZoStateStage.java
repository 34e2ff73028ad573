/*
 * Switches a device state on or off by sending a two-byte body under race ID 0x1101. The body's
 * first byte is chosen from the enabled flag. onResponseParsed looks only at payload[6]: zero
 * counts as success and reports the requested flag to the device. Any other value sets respSuccess
 * false and statusCode -1, and marks the packet NotSend.
 */
package com.lorvevel.libmmi1568.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class SetRenmeZoStateStage extends RaceStage {
    boolean enabled;

    public SetRenmeZoStateStage(LorvevelMmiManager manager, boolean enabled) {
        super(manager);

        simpleName = "MmiStageSetRenmeZoState";
        this.enabled = enabled;
        expectedRaceId = 0x1101;
        respType = 0x5B;
    }

    @Override
    public final void enqueueCommand() {
        byte[] param = new byte[2];

        // The first byte is 0xB1 when enabling and 0xB2 when disabling; the second byte is always
        // 0x00.
        if (enabled)
            param[0] = (byte) 0xB1;
        else
            param[0] = (byte) 0xB2;

        param[1] = 0x00;

        // The stream writes the same two bytes held in param, so payload equals param.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(param[0]);
        stream.write(param[1]);

        byte[] payload = stream.toByteArray();

        RacePacket packet = new RacePacket((byte) 0x5A, expectedRaceId, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte status, int totalLen) {
        logger.d(simpleName, "resp status: " + status);

        byte stat = payload[6];
        RacePacket packet = cmdPackets.get(simpleName);

        if (stat == 0) {
            respSuccess = true;
            statusCode = 0;
            packet.setStatus(PacketStatusEnum.Success);
            device.notifyRenmeZoState(enabled ? (byte) 1 : (byte) 0);
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
