/*
 * Asks the device to reload the record for a key the caller gives and forwards the returned status
 * to the listener. The key goes out as two little-endian bytes in a direct command. The packet is
 * filed under stageName so onResponse can update it.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class ReloadNvStage extends MmiStage {
    protected short nvKey;

    public ReloadNvStage(MmiManager mgr, short nvKey) {
        super(mgr);
        stageName = "MmiStageReloadNv";
        this.nvKey = nvKey;
        commandId = 2569;
        responseType = 91;
    }

    @Override
    public final void sendRequest() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(nvKey);
        RacePacket packet = new RacePacket((byte) 90, commandId, payload);

        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "MmiStageReloadNv " + (this.relay ? "Relay" : "") + " resp status: " + status);
        RacePacket packet = pending.get(stageName);

        // The id is taken from relay when the reply arrives. This constructor does not set relay,
        // unlike the relay variant.
        listener.onReloadNv(((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId()), status);


        // Status 0 marks the packet Success and sets success and result. Any other status marks it
        // NotSend and leaves both unchanged.
        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);

            this.success = true;
            this.result = 0;
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
