/*
 * Asks the partner side, through the relay command, to reload the record for a key the caller
 * gives, and forwards the returned status to the listener before setting the packet outcome.
 * sendRequest builds the inner reload packet from relayCommandId and the little-endian key. It
 * then wraps that packet via toRelay and stores it under stageName.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class ReloadNvRelayStage extends MmiStage {

    protected short nvKey;

    public ReloadNvRelayStage(MmiManager mgr, short nvKey) {
        super(mgr);
        stageName = "MmiStageReloadNvRelay";
        this.nvKey = nvKey;
        commandId = 3329;
        responseType = 93;

        relayCommandId = 2569;
        relayResponseType = 91;

        this.relay = true;
    }

    @Override
    public final void sendRequest() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(nvKey);
        RacePacket packet = this.toRelay(new RacePacket((byte) 90, relayCommandId, payload));

        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "MmiStageReloadNv " + (this.relay ? "Relay" : "") + " resp status: " + status);
        RacePacket packet = pending.get(stageName);

        // The listener hears every status, zero or not, before the packet status is set.
        listener.onReloadNv(((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId()), status);


        // Only status 0 sets success and result. Any other status marks the packet NotSend and
        // leaves both unchanged.
        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);

            this.success = true;
            this.result = 0;
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
