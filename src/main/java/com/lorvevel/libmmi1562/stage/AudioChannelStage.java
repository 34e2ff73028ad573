/*
 * Asks the device for its audio channel setting and tells the manager whether it plays stereo.
 * start sends the two-byte payload B5 F2 through buildPacket and stores the packet under the fixed
 * stage name. onResponse marks that packet Success and resets retryCount whatever the reply
 * length, but only replies of 13 bytes or more update stereoEnabled.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

public class AudioChannelStage extends MmiStage {
    private byte agentPartnerId = AgentPartnerEnum.AGENT.getId();

    public AudioChannelStage(MmiManager manager) {
        super(manager);
        this.stageName = "00_GetAudioChannel";
        this.agentPartnerId = AgentPartnerEnum.AGENT.getId();
        this.commandId = 0x0A00;
        this.commandType = (byte)0x5B;
    }

    @Override
    public final void start() {
        byte[] payload = new byte[] {(byte) 0xB5, (byte) 0xF2 };
        RacePacket packet= buildPacket(payload);
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "resp status: " + status);

        RacePacket packet = packetMap.get(stageName);
        // The commandId argument is not compared, so any response routed to this stage is taken as
        // its answer.
        final int responseTotalLength = pkt.length;
        if (responseTotalLength >= 13) {
            // 2: 左右聲道 立體聲
            if (pkt[9] == 0x02) {
                stereoEnabled = true;
            } else {
                stereoEnabled = false;
            }
            // The manager is told only on replies of 13 bytes or more; shorter replies leave
            // stereoEnabled and the manager untouched.
            manager.setAudioChannel(stereoEnabled);

            // 收到數據的回應時
            packet.setStatus(PacketStatusEnum.Success);
            this.retryCount = 0;
        }
        else {
            // 收到數據的回應時
            packet.setStatus(PacketStatusEnum.Success);
            this.retryCount = 0;
        }

    }
}
