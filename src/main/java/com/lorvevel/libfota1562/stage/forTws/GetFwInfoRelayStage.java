/*
 * Requests firmware information from the other device through a relay: buildCommand sends the
 * request bytes prefixed by their length in a packet with id 0x1C09, wrapped for relay, and
 * onResponse copies the firmware info field from the reply onto the controller before applying the
 * reply status.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GetFwInfoRelayStage extends BaseFotaStage {
    private byte[] requestData;

    public GetFwInfoRelayStage(FotaContext controller, byte[] data) {
        super(controller);
        this.stageName = "00_GetFwInfoRelay";
        requestData = data;
        this.respId = 0x0D01;
        this.respType = 0x5D;
        this.relayMarker = 0x1C09;
        this.relayType = 0x5D;
        this.relayMode = true;
    }

    protected final void applyFwInfo(byte[] fwInfo) {
        controller.setFwInfo(fwInfo);
    }

    @Override
    final public PacketStatusEnum onResponse(int resp_type, byte[] payload, byte status, int resp_len) {
        logger.d(stageName, "resp status: " + status);
        byte edrLen = payload.length > 7 ? payload[7] : 0;

        // FwInfo
        int fwInfoLen = payload.length > 9 ? (payload[9] & 0xFF) : 0;
        fwInfoLen = Math.min(fwInfoLen, Math.max(0, payload.length - 10));
        byte[] fwInfo = new byte[fwInfoLen];
        // Replies of 10 bytes or fewer give an empty array, which is still passed to setFwInfo.
        if (fwInfoLen > 0) {
            System.arraycopy(payload, 10, fwInfo, 0, fwInfo.length);
        }

        this.applyFwInfo(fwInfo);

        return this.applyRespStatus(status);
    }

    @Override
    final public void buildCommand() {
        ByteArrayOutputStream aos = new ByteArrayOutputStream();
        // As in the other relay builders, only the low eight bits of the length are written.
        aos.write(requestData.length);
        try {
            aos.write(requestData);
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] payload = aos.toByteArray();
        RacePacket pkt = new RacePacket((byte) 0x5A, 0x1C09);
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
