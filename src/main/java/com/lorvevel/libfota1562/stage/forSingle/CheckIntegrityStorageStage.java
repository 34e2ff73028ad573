/*
 * Builds one request that lists each partition from the inherited partitions array and queues it,
 * also storing it in cmdPackets under the stage name so the reply can be matched to it.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;

public class CheckIntegrityStorageStage extends BaseFotaStage {

    public CheckIntegrityStorageStage(FotaContext context) {
        super(context);
        stageName = "04_CheckIntegrityStorage";
        respId = 0x1c01;
        respType = 0x5D;
    }

    @Override
    public final void send() {

        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        // The payload is a one-byte count followed by a type byte and a flag byte per partition;
        // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the count must fit in
        // one byte.
        byos.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            byos.write(partitions[i].type);
            byos.write(partitions[i].flag);
        }

        byte[] result = byos.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1c01, result);

        enqueue(racePacket);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);

        cmdPackets.put(stageName, p);
    }
}
