/*
 * Queues one relayed start-transaction request that names every partition type in the shared
 * partitions array. The request is recorded under stageName so the response lookup can find it.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;

public class StartTransactionStage extends BaseFotaStage {

    public StartTransactionStage(FotaContext fotaContext) {
        super(fotaContext);
        stageName = "01_StartTranscationRelay";
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x1C0A;
        relayType = (byte) 0x5D;
        relayMode = true;
    }

    @Override
    public final void prepareCommands() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Payload is a count byte, then one type byte per partition, so two partitions give 3
        // bytes.
        outputStream.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            outputStream.write(partitions[i].type);
        }
        byte[] chunk = outputStream.toByteArray();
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
