/*
 * Builds the same per-partition state payload as the single-device WriteStateStage but sends it to
 * the other device through a relay: the inner packet has id 0x1C06, and onCmdSent wraps it, so the
 * reply expected is the relay reply with id 0x0D01 and type 0x5D.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WriteStateRelayStage extends BaseFotaStage {
    private int stateValue;

    public WriteStateRelayStage(FotaContext controller, int value) {
        super(controller);
        this.stageName = "WriteStateRelay";
        this.respId = 0x0D01;
        this.respType = 0x5D;
        this.relayMarker = 0x1C06;
        this.relayType = 0x5D;
        this.relayMode = true;
        stateValue = value;
    }

    @Override
    final public void buildCommand() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        stream.write(partitions.length);
        for (int i = 0 ; i < partitions.length ; i++) {
            stream.write(partitions[i].type);
            try {
                // Only the low 16 bits of the value are sent; three partitions with a state of 1
                // give 1 + 3 × 3 = 10 payload bytes.
                byte[] bytes = HexUtils.shortToLittleEndianBytes((short) stateValue);
                stream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
                // An exception here leaves the stage with nothing queued.
                return;
            }
        }

        byte[] payload = stream.toByteArray();
        RacePacket pkt = new RacePacket((byte) 0x5A, 0x1C06, payload);
        this.onCmdSent(pkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        RacePacket relayPkt = this.wrapPacket(pkt);
        this.cmdQueue.offer(relayPkt);
        this.cmdPackets.put(stageName, relayPkt);
    }
}
