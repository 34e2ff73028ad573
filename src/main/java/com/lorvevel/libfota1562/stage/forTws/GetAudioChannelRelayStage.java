/*
 * Asks the other device, through a relay, for NV key 0xF2B5 and records the audio channel from the
 * reply on the controller. Every reply counts as success: a short one only sets the channel to -1.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

public class GetAudioChannelRelayStage extends BaseFotaStage {

    public GetAudioChannelRelayStage(FotaContext controller) {
        super(controller);
        this.stageName = "00_GetAudioChannelRelay";
        this.respId = 0x0D01;
        this.respType = 0x5D;
        this.relayMarker = 0x0A00;
        this.relayType = 0x5B;
        this.relayMode = true;
    }

    protected final void setAudioChannel(byte channel) {
        this.controller.setAudioChannel(channel);
    }

    @Override
    final public PacketStatusEnum onResponse(int resp_type, byte[] payload, byte status, int resp_len) {
        logger.d(stageName, "resp status: " + status);
        RacePacket pkt = cmdPackets.get(stageName);
        // Replies of 13 bytes or more take the channel from byte 9 and pass the whole payload on
        // to the controller's NV key handler; relayMode is true in this stage, so the flag passed
        // there is false.
        if (payload.length >= 13) {
            byte parsedAudioChannel = payload[9];
            setAudioChannel(parsedAudioChannel);
            this.controller.handleNvKeyResponse("0xF2B5", payload, !this.relayMode);
            pkt.setStatus(PacketStatusEnum.Success);
            this.status = 0;
        } else {
            this.setAudioChannel((byte) -1);
            pkt.setStatus(PacketStatusEnum.Success);
            this.status = 0;
        }
        return pkt.getStatus();
    }

    @Override
    public final void buildCommand() {
        // The key id 0xF2B5 goes out low byte first, matching the label used in onResponse.
        byte[] payload = new byte[] { (byte)0xB5, (byte)0xF2 };
        RacePacket custPkt = this.buildRelayCmd(payload);
        this.onCmdSent(custPkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        RacePacket relayPkt = this.wrapPacket(pkt);
        this.cmdQueue.offer(relayPkt);
        this.cmdPackets.put(stageName, relayPkt);
    }
}
