/*
 * Builds one command that sets the same state value on every partition the base class lists, then
 * queues it under the stage name; the reply is expected with id 0x1C06 and type 0x5D.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WriteStateStage extends BaseFotaStage {
    private int stateValue;

    public WriteStateStage(FotaContext controller, int value) {
        super(controller);
        this.stageName = "WriteState";
        this.respId = 0x1C06;
        this.respType = 0x5D;
        stateValue = value;
    }

    @Override
    final public void buildCommand() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the count byte is the
        // partition count modulo 256.
        stream.write(partitions.length);
        for (int i = 0 ; i < partitions.length ; i++) {
            stream.write(partitions[i].type);
            try {
                // The cast keeps only the low 16 bits of the value; with two partitions the
                // payload is 1 + 2 × (1 + 2) = 7 bytes.
                byte[] bytes = HexUtils.shortToLittleEndianBytes((short) stateValue);
                stream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                // Returning here means nothing is queued for this stage.
                return;
            }
        }

        byte[] payload = stream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 0x5A, 0x1C06, payload);
        this.onCmdSent(pkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        this.cmdQueue.offer(pkt);
        this.cmdPackets.put(stageName, pkt);
    }
}
