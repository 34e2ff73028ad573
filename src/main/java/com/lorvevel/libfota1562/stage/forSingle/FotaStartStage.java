/*
 * Wraps the caller's payload in a length-prefixed body, attaches it to a request and queues it,
 * storing the packet under the stage name so the reply can be matched.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FotaStartStage extends BaseFotaStage {

    private byte[] payload;

    public FotaStartStage(FotaContext context, byte[] payload) {
        super(context);
        stageName = "00_FotaStart";
        this.respId = 0x1c08;
        this.respType = 0x5D;
        this.payload = payload;
    }

    @Override
    public final void send() {
        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        // The length is written as a single byte holding its low eight bits; for example, a 3-byte
        // payload gives the byte 03 followed by those 3 bytes.
        byos.write(payload.length);
        try {
            byos.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] result = byos.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1c08);
        racePacket.setPayload(result);

        enqueue(racePacket);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }
}
