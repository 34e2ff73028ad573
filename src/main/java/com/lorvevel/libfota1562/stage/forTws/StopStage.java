/*
 * Builds and queues the relayed stop request from a caller-supplied byte list, and keeps the
 * unwrapped packet for getPacket.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;

public class StopStage extends BaseFotaStage {
    /**
     * Set by prepareCommands and null until it runs; holds the packet before wrapPacket.
     */
    RacePacket packet;
    private byte[] payload;
    private byte separator;

    public StopStage(FotaContext fotaContext, byte[] payload, byte separator) {
        super(fotaContext);
        stageName = "06_StopRelay";
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x1C03;
        relayType = (byte) 0x5D;
        relayMode = true;
        this.payload = payload;
        this.separator = separator;
        stageEnum = FotaStageEnum.Cancel;
    }

    public final RacePacket getPacket() {
        return packet;
    }

    @Override
    public final void prepareCommands() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Payload is a leading 7, a count byte, then each payload byte followed by the separator,
        // so two payload bytes give 6 bytes.
        out.write(7);
        out.write(this.payload.length);
        for (int i = 0; i < this.payload.length; i++) {
            out.write(this.payload[i]);
            out.write(this.separator);
        }
        byte[] chunk = out.toByteArray();
        packet = new RacePacket((byte) 0x5A, relayMarker);
        packet.setPayload(chunk);
        onCmdSent(packet);
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
        cmdPackets.put(stageName, racePacket);
    }
}
