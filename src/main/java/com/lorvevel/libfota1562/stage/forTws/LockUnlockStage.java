/*
 * Builds one relayed lock or unlock request that covers every partition in the shared partitions
 * array and queues it. The constructor's boolean picks the lock flag, buildLockPacket encodes the
 * request, and prepareCommands drops it if encoding throws.
 */
package com.lorvevel.libfota1562.stage.forTws;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LockUnlockStage extends BaseFotaStage {
    private byte lockFlag;

    public LockUnlockStage(FotaContext fotaContext, boolean state) {
        super(fotaContext);
        stageName = "01_Lock_UnlockRelay";
        lockFlag = state ? (byte) 0x01 : (byte) 0x00;
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x0430;
        relayType = (byte) 0x5D;
        relayMode = true;
    }

    @NonNull
    private RacePacket buildLockPacket() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // After a count byte, each partition adds its type, its flag and the lock flag, so two
        // partitions give 7 bytes.
        out.write(partitions.length);
        for (int i = 0; i < partitions.length; i++) {
            PartnerEntry pi = partitions[i];
            out.write(new byte[]{pi.type, pi.flag, lockFlag});
        }
        byte[] chunk = out.toByteArray();
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker);
        racePacket.setPayload(chunk);
        return racePacket;
    }

    @Override
    public final void prepareCommands() {
        RacePacket racePacket = null;

        try {
            racePacket = buildLockPacket();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        onCmdSent(racePacket);
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        // The queue receives the wrapped packet, while cmdPackets keeps the unwrapped one under
        // stageName.
        RacePacket wrapped = wrapPacket(racePacket);
        cmdQueue.offer(wrapped);
        cmdPackets.put(stageName, racePacket);
    }
}
