/*
 * Sends the relayed commit request for every partition type and sets the outcome from the response
 * status. prepareCommands queues one packet recorded under stageName and marks the stage active,
 * and handleResponse sets that packet's status. isErrorOccurred then blocks until the device
 * disconnects or 15 seconds pass before deferring to the base check, so handleResponse has to
 * record any error before it is called.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;

public class CommitStage extends BaseFotaStage {
    /**
     * Maximum wait in isErrorOccurred: 15 * 1000 = 15000 ms, logged as 15 sec.
     */
    final int commitTimeoutMs = 15 * 1000;

    public CommitStage(FotaContext fotaContext) {
        super(fotaContext);
        stageName = "05_CommitRelay";
        respId = 0x0D01;
        respType = 0x5B;
        relayMarker = 0x1C02;
        relayType = (byte) 0x5B;
        relayMode = true;
    }

    @Override
    public final PacketStatusEnum handleResponse(
            int command,
            byte[] data,
            byte status,
            int length
    ) {
        logger.d(stageName, "resp status: " + status);
        RacePacket racePacket = cmdPackets.get(stageName);
        // Only 0x00, 0xD0 and 0xD1 count as success. Any other status fails the packet and clears
        // stageActive, and status 21 also records a low-battery error.
        if (status != 0x00 && status != (byte) 0xD0 && status != (byte) 0xD1) {
            racePacket.setStatus(PacketStatusEnum.Error);
            stageActive = false;
            if (status == 21) {
                errorOccurred = true;
                errorCode = FotaErrorEnum.BATTERY_LOW;
            }
        } else {
            racePacket.setStatus(PacketStatusEnum.Success);
        }
        return racePacket.getStatus();
    }

    @Override
    public final void prepareCommands() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Payload is the partition count byte followed by one type byte per partition, with no
        // flag bytes.
        out.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            out.write(partitions[i].type);
        }
        byte[] chunk = out.toByteArray();
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker, chunk);
        onCmdSent(racePacket);
        stageActive = true;
    }

    @Override
    public final boolean isErrorOccurred() {
        // The disconnect wait is skipped once handleResponse has recorded a low-battery error.
        if (!errorOccurred) {
            logger.d(stageName, "wait for disconnected event with timeout "
                    + (commitTimeoutMs / 1000) + " sec");
            controller.waitForDisconnect(commitTimeoutMs);
        }
        return super.isErrorOccurred();
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
        cmdPackets.put(stageName, racePacket);
    }
}
