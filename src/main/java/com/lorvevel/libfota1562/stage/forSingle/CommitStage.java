/*
 * Sends a commit request naming each partition by type, then judges the reply by its status byte.
 * An accepted status marks the stored packet successful; any other status marks it as an error and
 * makes the stage inactive, and one specific status also records a low-battery error. Unless an
 * error was already recorded, the stage waits for the device to disconnect before reporting
 * errors.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;

public class CommitStage extends BaseFotaStage {

    /**
     * Upper bound, in milliseconds, on the disconnect wait in isErrorOccurred.
     */
    final int disconnectTimeoutMs = 15000;

    public CommitStage(FotaContext context) {
        super(context);
        stageName = "05_Commit";
        respId = 0x1c02;
        respType = 0x5B;
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        RacePacket p = cmdPackets.get(stageName);

        // Three status values are accepted: zero and the signed bytes -48 and -47.
        if (status == 0 || status == -48 || status == -47) {
            p.setStatus(PacketStatusEnum.Success);
        }
        else {
            p.setStatus(PacketStatusEnum.Error);
            stageActive = false;

            // Only status 0x15 sets errorOccurred and errorCode here; other failures leave both
            // unchanged.
            if (status == (byte) 0x15) {
                errorOccurred = true;
                errorCode = FotaErrorEnum.BATTERY_LOW;
            }
        }

        return p.getStatus();
    }

    @Override
    public final void send() {

        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        byos.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            byos.write(partitions[i].type);
        }

        byte[] result = byos.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1c02, result);

        enqueue(racePacket);

        stageActive = true;
    }

    @Override
    public final boolean isErrorOccurred() {

        // When no error was recorded, this waits up to disconnectTimeoutMs for the disconnect
        // before the inherited check runs; after a recorded error it goes straight to that check.
        if (!errorOccurred) {
            logger.d(stageName, "wait for disconnected event with timeout 15 sec");
            controller.waitForDisconnect(disconnectTimeoutMs);
        }
        return super.isErrorOccurred();
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);

        cmdPackets.put(stageName, p);
    }
}
