/*
 * Builds a stop request from the caller's bytes, pairing each byte with the same flag byte, and
 * queues it. The packet built is also kept so getPacket can return it.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;

public class StopStage extends BaseFotaStage {

    /**
     * Null until send() runs; replaced on each send.
     */
    RacePacket packet;

    private byte[] stopPayload;
    private byte stopFlag;

    public StopStage(FotaContext context, byte[] payload, byte flag) {
        super(context);
        this.stageName = "06_Stop";
        this.respId = 0x1c03;
        this.respType = 0x5D;
        this.stopPayload = payload;
        this.stopFlag = flag;
        stageEnum = FotaStageEnum.Cancel;
    }

    public final RacePacket getPacket() {return packet;}

    @Override
    public final void send() {

        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        // The payload opens with a fixed byte 7, followed by a one-byte count of stopPayload.
        byos.write(7);

        byos.write(stopPayload.length);
        // Example: stopPayload {0x01, 0x02} with flag 0x00 gives the payload 07 02 01 00 02 00.
        for (int i = 0; i < stopPayload.length; i++) {
            byos.write(stopPayload[i]);
            byos.write(stopFlag);
        }

        byte[] result = byos.toByteArray();

        packet = new RacePacket((byte) 0x5A, 0x1c03);
        packet.setPayload(result);

        enqueue(packet);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);

        cmdPackets.put(stageName, p);
    }
}
