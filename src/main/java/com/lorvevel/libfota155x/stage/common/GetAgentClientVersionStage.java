/*
 * Queries the client version of the agent or the partner and stores it on the manager. The
 * agentType given to the constructor selects which side is asked. The reply carries its own
 * agentType, and that echoed value, not the requested one, decides whether setAgentClientVersion
 * or setPartnerClientVersion receives the bytes. sendPacket stores the packet in cmdPacketMap
 * under TAG, and onResponse looks it up there.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class GetAgentClientVersionStage extends FotaStageWeights {
    /**
     * The only constructor assigns agentType, so this default is always replaced.
     */
    private byte agentType = AgentPartnerEnum.AGENT.getId();

    public GetAgentClientVersionStage(FotaManagerBase fotaManagerBase, byte agentType) {
        super(fotaManagerBase);
        this.TAG = "00_GetAgentClientVersion";
        this.isCritical = false;
        this.raceId = 7175;
        this.agentType = agentType;
        this.respType = 0x5D;
        this.stageEnum = FotaStageEnum.GetAgentClientVersion;
    }


    // payload: agentType (1 byte)
    @Override
    public void sendPacket() {
        int raceId = this.raceId;

        byte[] payload = new byte[1];
        payload[0] = agentType;

        RacePacket packet = new RacePacket((byte) 90, raceId, payload);

        this.cmdPacketQueue.offer(packet);

        this.cmdPacketMap.put(this.TAG, packet);
    }


    // response: status, agentType, version length, version bytes
    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {
        logger.d(this.TAG, "resp status: " + status);
        int loc = 7;
        RacePacket packet = this.cmdPacketMap.get(this.TAG);

        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // The reply needs the agentType and length bytes at offsets 7 and 8. A shorter reply keeps
        // its Success status but stores nothing.
        if (payload.length < loc + 2) {
            return;
        }
        byte agentType = payload[loc++];
        // Masking with 0xFF reads the length as 0 to 255, so a byte of 0x90 means 144 rather than
        // -112.
        int version_length = payload[loc++] & 0xFF;

        // Example: a 20-byte payload leaves 11 bytes after offset 9, so a length of 12 is rejected
        // and 11 is accepted. A zero length stores nothing.
        if (version_length == 0 || version_length > payload.length - loc) {
            return;
        }
        byte[] agentClientVersion = new byte[version_length];
        System.arraycopy(payload, loc, agentClientVersion, 0, version_length);

        if (agentType == AgentPartnerEnum.AGENT.getId()) {
            this.fotaMgr.setAgentClientVersion(agentClientVersion);
        } else if (agentType == AgentPartnerEnum.PARTNER.getId()) {
            this.fotaMgr.setPartnerClientVersion(agentClientVersion);
        }
    }
}
