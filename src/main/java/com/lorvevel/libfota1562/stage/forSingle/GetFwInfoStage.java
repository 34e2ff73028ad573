/*
 * Sends a length-prefixed payload as a firmware-info request and, when the reply is long enough,
 * copies a length-prefixed block from it to the controller. The stage completes with the reply's
 * status whether or not any info was copied.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GetFwInfoStage extends BaseFotaStage {

    private byte[] payload;

    public GetFwInfoStage(FotaContext context, byte[] payload) {
        super(context);
        stageName = "00_GetFwInfo";
        this.payload = payload;
        this.respId = 0x1C09;
        this.respType = 0x5D;
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        // The block's length byte sits at offset 9 and its data starts at offset 10, so the reply
        // needs at least 10 bytes.
        if (body.length > 9) {
            byte partitionId = body[7];
            // The declared length is capped by what the reply holds: a declared 20 in a 25-byte
            // reply copies min(20, 15) = 15 bytes.
            int size = Math.min(body[9] & 0xFF, body.length - 10);

            byte[] partitionVersionInfo = new byte[size];

            System.arraycopy(body, 10, partitionVersionInfo, 0, size);

            applyFwInfo(partitionVersionInfo);
        }

        return completeStage(status);

    }

    protected final void applyFwInfo(byte[] fw_info) {
        controller.setFwInfo(fw_info);
    }

    @Override
    public final void send() {

        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        // The length prefix is one byte holding the low eight bits of the payload length.
        byos.write(payload.length);
        try {
            byos.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] result = byos.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1C09);
        racePacket.setPayload(result);

        enqueue(racePacket);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }
}
