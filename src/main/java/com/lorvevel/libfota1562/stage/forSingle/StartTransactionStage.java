/*
 * Queues a request that names each inherited partition by its type byte alone, after a one-byte
 * count, and stores it under the stage name.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.forTws.PartnerEntry;

import java.io.ByteArrayOutputStream;

public class StartTransactionStage  extends BaseFotaStage {


    public StartTransactionStage(FotaContext context) {
        super(context);
        stageName = "01_StartTranscation";
        respId = 0x1c0a;
        respType = 0x5D;
    }

    @Override
    public final void send() {

        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        // Example: partitions of types 0x00 and 0x01 give the payload 02 00 01; with no partitions
        // the payload is the single byte 00.
        byos.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            PartnerEntry e = partitions[i];
            byos.write(e.type);
        }

        byte[] result = byos.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1c0a, result);

        enqueue(racePacket);
    }

    @Override
    protected final void enqueue(RacePacket p) {

        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }
}
