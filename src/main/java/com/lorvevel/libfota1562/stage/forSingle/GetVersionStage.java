/*
 * Sends a length-prefixed version request and copies a single-partition version block from the
 * reply to the controller. The entry count at offset 7 must be one and the reply longer than 9
 * bytes; otherwise nothing is stored. In both cases the stage completes with the reply's status.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GetVersionStage extends BaseFotaStage {

    private byte[] payload;

    public GetVersionStage(FotaContext context, byte[] payload) {
        super(context);
        stageName = "00_GetVersion";
        this.payload = payload;
        this.respId = 0x1c07;
        this.respType = 0x5D;

    }

    protected final void applyVersion(byte[] version_string) {
        controller.setFwVersion(version_string);
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        // A reply of 7 bytes or fewer counts as zero entries.
        byte count = body.length > 7 ? body[7] : 0;

        if (count == (byte) 0x1 && body.length > 9) {

            byte partitionId = body[8];
            // The length byte at offset 9 is capped by the bytes left after offset 10: a declared
            // 8 in a 14-byte reply copies 4 bytes.
            int size = Math.min(body[9] & 0xFF, body.length - 10);

            byte[] partitionVersionInfo = new byte[size];

            System.arraycopy(body, 10, partitionVersionInfo, 0, size);

            applyVersion(partitionVersionInfo);
        }

        return completeStage(status);
    }

    @Override
    public final void send() {

        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        // One length byte holding the low eight bits, then the payload itself.
        byos.write(payload.length);
        try {
            byos.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] result = byos.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1c07);
        racePacket.setPayload(result);

        enqueue(racePacket);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }

}
