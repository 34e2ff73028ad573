/*
 * Requests wind information with raceId 3605 and sub-command 2, then forwards three selected
 * response bytes together with data[6] to notifyWindInfo. The packet queued by enqueueRequest is
 * looked up by logTag in processResponse and marked Success or NotSend.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import app.util.bytes.HexUtils;

public class GetWindInfoStage extends XmlRaceStage {
    private int subCommand = 2;

    public GetWindInfoStage(AncController controller) {
        super(controller);
        this.logTag = "AncStageGetWindInfo";
        this.raceId = 3605;
        this.respType = 91;
    }

    @Override
    public final void enqueueRequest() {
        byte[] paramList = {(byte) this.subCommand};
        RacePacket packet = new RacePacket((byte) 90, this.raceId, paramList);
        this.cmdQueue.offer(packet);
        this.packetsByName.put(this.logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] data, byte status, int offset) {
        this.logger.d(this.logTag, "resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = this.packetsByName.get(this.logTag);
        // the wind info reads up to data[12]
        if (raceId == this.raceId && data.length >= 13 && data[7] == this.subCommand) {
            // Bytes 10 and 11 are skipped; only data[8], data[9] and data[12] are copied, in that
            // order.
            byte[] windInfo = {data[8], data[9], data[12]};
            packet.setStatus(PacketStatusEnum.Success);
            this.respSuccess = true;
            this.statusCode = 0;
            this.controller.notifyWindInfo(data[6], windInfo);
            return;
        }
        // Reached for a different raceId, for a reply shorter than 13 bytes, or when data[7]
        // echoes a sub-command other than 2.
        this.respSuccess = false;
        this.statusCode = -1;
        packet.setStatus(PacketStatusEnum.NotSend);
    }
}
