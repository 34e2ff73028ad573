/*
 * Sends start data to the other device through a relay: buildCommand prefixes the data with its
 * length and puts it in a packet with id 0x1C08, and onCmdSent wraps that packet before queuing
 * and storing it, so the reply expected is the relay reply with id 0x0D01 and type 0x5D.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FotaStartRelayStage extends BaseFotaStage {
    private byte[] startData;

    public FotaStartRelayStage(FotaContext controller, byte[] fotaStart) {
        super(controller);
        this.stageName = "00_FotaStartRelay";
        startData = fotaStart;
        this.respId = 0x0D01;
        this.respType = 0x5D;
        this.relayMarker = 0x1C08;
        this.relayType = 0x5D;
        this.relayMode = true;
    }

    @Override
    final public void buildCommand() {
        ByteArrayOutputStream aos = new ByteArrayOutputStream();
        // Only the low eight bits of the length are written; three data bytes give a four-byte
        // payload, 0x03 followed by the data.
        aos.write(startData.length);

        try {
            aos.write(startData);
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] payload = aos.toByteArray();
        RacePacket pkt = new RacePacket((byte) 0x5A, 0x1C08);
        pkt.setPayload(payload);
        this.onCmdSent(pkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        RacePacket relayPkt = this.wrapPacket(pkt);
        this.cmdQueue.offer(relayPkt);
        this.cmdPackets.put(stageName, relayPkt);
    }
}
