/*
 * Sends race command 0xe13 with a two-byte payload: type, then enabled (1 for isOn, else 0). It
 * raises the manager's response timeout to 10000 ms while waiting. A reply that passes every check
 * goes to resultSink.setPartnerFlag and restores the default timeout.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class PartnerFlagStage extends MmiStage2 {
    private int timeoutMs = 10000;
    byte[] payload = new byte[2];
    protected byte type = 0;
    protected byte enabled;

    public PartnerFlagStage(LorvevelMmiManager manager, boolean isOn)
    {
        super(manager);
        raceCommandId = 0xe13;
        responseId = 0x5d;

        if (isOn) {
            enabled = 1;
        } else {
            enabled = 0;
        }
    }

    @Override
    public final void send()
    {
        payload[0] = type;
        payload[1] = enabled;
        RacePacket packet = new RacePacket((byte)0x5a, raceCommandId, payload);
        // Only a fully accepted reply in onResponse sets the timeout back to
        // DEFAULT_RSP_TIMEOUT_MS.
        manager.setRspTimeout(timeoutMs);

        this.packetQueue.offer(packet);
        this.packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId)
    {
        logger.d(this.stageName, "resp status: " + totalRspLen);

        // A reply is dropped unless its id is 0xe13, its response id is 0x5d, its length is
        // exactly 0x15 (21) and byte 7 is zero. A dropped reply changes no state.
        if (raceId != 0xe13) {
            return;
        }

        if (responseId != 0x5d) {
            return;
        }

        if (raceRsp.length != 0x15) {
            return;
        }

        if (raceRsp[7] != 0) {
            return;
        }

        // Byte 7 was just checked to be zero, so partnerFlag is always 0 here.
        byte partnerFlag = raceRsp[7];
        byte[] features = new byte[3];
        // features holds 1, then bytes 19 and 20, the last two bytes of the 21-byte reply.
        features[0] = 1;
        features[1] = raceRsp[19];
        features[2] = raceRsp[20];
        resultSink.setPartnerFlag(partnerFlag, (byte)0, features, null);

        RacePacket packet = this.packetMap.get(stageName);
        packet.setStatus(PacketStatusEnum.Success);
        this.success = true;
        result = 0;
        manager.setRspTimeout(LorvevelMmiManager.DEFAULT_RSP_TIMEOUT_MS);

    }

}
