/*
 * Asks for the audio channel with a relayed command, then stores the channel byte from the reply
 * on the controller and passes the raw reply on through notifyResponse. Both branches mark the
 * packet successful and clear status, so a short reply stores 0xFF as the channel instead of
 * failing.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

public class GetAudioChannelStage extends BaseFotaStage {

    public GetAudioChannelStage(FotaContext context) {
        super(context);
        stageName = "00_GetAudioChannel";
        respId = 0x0A00;
        respType = 0x5B;
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        RacePacket p = cmdPackets.get(stageName);

        // At least 13 bytes are required here, although only offset 9 is read for the channel.
        if (body.length >= 13) {
            applyAudioChannel(body[9]);
            // The tag "0xF2B5" is the two bytes sent in send(), B5 F2, read in little-endian
            // order.
            controller.notifyResponse("0xF2B5", body, !relayMode);

            p.setStatus(PacketStatusEnum.Success);
            this.status = 0;
        }
        else {
            // 0xFF is stored when the reply is too short to hold a channel.
            applyAudioChannel((byte)0xFF);
            p.setStatus(PacketStatusEnum.Success);
            this.status = 0;
        }

        return p.getStatus();
    }

    @Override
    public final void send() {
        // These two bytes go through buildRelayCmd rather than into a plain RacePacket.
        final byte[] payload = new byte[]{(byte) 0xB5, (byte) 0xF2};
        RacePacket cmd = buildRelayCmd(payload);
        enqueue(cmd);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }

    protected final void applyAudioChannel(byte audioChannel) {
        controller.setAudioChannel(audioChannel);
    }

}
