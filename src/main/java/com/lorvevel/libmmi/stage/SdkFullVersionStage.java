/*
 * Requests race command 0x301 with no payload and ackRequired set. It turns the reply's data into
 * a printable string and passes the whole string to resultSink.setSdkVersion.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.util.Arrays;

public class SdkFullVersionStage extends MmiStage2 {

    public SdkFullVersionStage(LorvevelMmiManager manager)  {
        super(manager);
        stageName = "MmiStageGetSdkFullVersion";
        raceCommandId = 0x301;
        responseId = 0x5b;
        ackRequired = true;
    }

    @Override
    public final void send() {
        RacePacket packet = new RacePacket((byte)0x5a, raceCommandId);
        this.packetQueue.offer(packet);
        this.packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {
        logger.d(this.stageName, "MmiStageGetSdkFullVersion resp status: " + totalRspLen);

        RacePacket packet = this.packetMap.get(stageName);
        // Here the third argument is the data length: any positive value means the reply carries
        // data.
        if(totalRspLen > 0) {
            // Data starts at byte 7; with totalRspLen 5, bytes 7 to 11 are copied. A totalRspLen
            // over 127 is negative as a byte and takes the NotSend branch. copyOfRange pads with
            // zeros past the array end.
            byte[] data = Arrays.copyOfRange(raceRsp, 7, 7+totalRspLen);
            String fullVersion = HexUtils.bytesToPrintableString(data);
            packet.setStatus(PacketStatusEnum.Success);
            this.success = true;
            this.result = 0;
            resultSink.setSdkVersion(fullVersion);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
