/*
 * Sends the same 0x301 request as SdkFullVersionStage, but reports only the last _-separated part
 * of the reply text to resultSink.setSdkVersion. Both constructors call configure; only the int
 * one also stores its argument in param. send goes through the overridden enqueue, which queues
 * the packet and records it in packetMap under stageName.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.util.Arrays;

public class SdkVersionStage extends MmiStage2{
    public SdkVersionStage(LorvevelMmiManager manager, short reserved) {
        super(manager);
        // The short argument is not stored.
        configure();
    }

    public SdkVersionStage(LorvevelMmiManager manager, int reserved)  {
        super(manager);
        configure();
        param = reserved;
    }

    final void configure() {
        raceCommandId = 0x301;
        responseId = 0x5b;
        ackRequired = true;
    }

    @Override
    public final void send() {
        RacePacket packet = new RacePacket((byte)0x5a, raceCommandId);
        enqueue(packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {

        logger.d(this.stageName, "MmiStageGetSdkVersion resp status: " + totalRspLen);

        RacePacket packet = this.packetMap.get(stageName);
        if(totalRspLen > 0) {
            // Data starts at byte 7 and spans totalRspLen bytes; a totalRspLen over 127 is
            // negative as a byte and skips this branch.
            byte[] data = Arrays.copyOfRange(raceRsp, 7, 7+totalRspLen);
            // Example: text A_B_C reports C, and text without _ is reported whole. split drops
            // trailing empty parts, so A_B_ reports B.
            String[] versions = HexUtils.bytesToPrintableString(data).split("_");
            String version = versions[versions.length-1];
            resultSink.setSdkVersion(version);
            // result is not set here, unlike in the full-version stage.
            this.success = true;
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }

    }

    @Override
    protected final void enqueue(RacePacket packet) {
        this.packetQueue.offer(packet);
        this.packetMap.put(stageName, packet);
    }
}
