/*
 * Builds a request that carries, for each inherited partition, its type, its flag and one shared
 * lock byte, and queues it under the stage name. The constructor's boolean picks the lock byte:
 * true gives 1 and false gives 0.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.forTws.PartnerEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LockUnlockStage extends BaseFotaStage {

    private byte lockFlag;

    public LockUnlockStage(FotaContext context, boolean unlock) {
        super(context);
        stageName = "01_Lock_Unlock";
        lockFlag = (byte) (unlock ? 0x1 : 0x0);
        respId = 0x0430;
        respType = 0x5D;
    }

    @NonNull
    private RacePacket buildLockPacket() throws IOException {
        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        byos.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            PartnerEntry e = partitions[i];
            // Each entry is three bytes, so two partitions give a 7-byte payload: the count 02,
            // then type, flag and lock byte twice.
            byte[] entry = new byte[]{e.type, e.flag, lockFlag};
            byos.write(entry);
        }

        byte[] result = byos.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x0430);
        racePacket.setPayload(result);

        return racePacket;
    }

    @Override
    public final void send() {
        RacePacket cmd = null;

        try {
            cmd = buildLockPacket();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        enqueue(cmd);
    }

    @Override
    protected final void enqueue(RacePacket p) {

        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }
}
