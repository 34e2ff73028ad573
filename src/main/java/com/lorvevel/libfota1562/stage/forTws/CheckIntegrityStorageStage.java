/*
 * Builds the single relayed integrity-check request for the partitions in the shared partitions
 * array and queues it. prepareCommands encodes the request and hands it to onCmdSent, which wraps
 * it, queues it and records it under stageName so the response can be matched to it.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;

public class CheckIntegrityStorageStage extends BaseFotaStage {

    public CheckIntegrityStorageStage(FotaContext fotaContext) {
        super(fotaContext);
        stageName = "04_CheckIntegrityStorageRelay";
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x1C01;
        relayType = (byte) 0x5D;
        relayMode = true;
    }

    @Override
    public final void prepareCommands() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Payload is a count byte, then a type byte and a flag byte for each partition, so two
        // partitions give 5 bytes; write(int) keeps only the low 8 bits of the count.
        out.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            out.write(partitions[i].type);
            out.write(partitions[i].flag);
        }
        byte[] chunk = out.toByteArray();
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker, chunk);
        onCmdSent(racePacket);
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
        cmdPackets.put(stageName, racePacket);
    }
}
