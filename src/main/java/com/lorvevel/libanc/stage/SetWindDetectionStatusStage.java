/*
 * Switches wind detection on or off with sub-command 0 under raceId 3607, the id that
 * SetEnvironmentDetectionStatusStage also uses with sub-command 3. A reply whose data[7] echoes 0
 * is accepted and the state goes to notifyWindDetectionStatus; any other reply fails with
 * statusCode -1.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import app.util.bytes.HexUtils;

public class SetWindDetectionStatusStage extends XmlRaceStage {
    private int subCommand = 0;
    private int enabled = 0;

    public SetWindDetectionStatusStage(AncController controller, boolean enabled) {
        super(controller);
        this.logTag = "AncStageSetWindDetectionStatus";
        this.raceId = 3607;
        this.respType = 91;
        this.enabled = enabled ? 1 : 0;
    }

    @Override
    public final void enqueueRequest() {
        // Two bytes: sub-command 0, then 1 to enable or 0 to disable.
        byte[] get_view_id_map = {(byte) this.subCommand, (byte) this.enabled};
        RacePacket packet = new RacePacket((byte) 90, this.raceId, get_view_id_map);
        this.cmdQueue.offer(packet);
        this.packetsByName.put(this.logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] data, byte status, int offset) {
        this.logger.d(this.logTag, "resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = this.packetsByName.get(this.logTag);
        // A reply meant for the environment detection stage carries 3 in data[7] and is rejected
        // here. data[8] is read in the nonzero-status branch, hence the 9-byte minimum.
        if (raceId == this.raceId && data.length >= 9 && data[7] == this.subCommand) {
            packet.setStatus(PacketStatusEnum.Success);
            this.respSuccess = true;
            this.statusCode = 0;
            // on success status report the requested value, otherwise the device's one
            if (status == 0) {
                this.controller.notifyWindDetectionStatus(data[6], (byte) this.enabled);
            } else {
                this.controller.notifyWindDetectionStatus(data[6], data[8]);
            }
            return;
        }
        this.respSuccess = false;
        this.statusCode = -1;
        packet.setStatus(PacketStatusEnum.NotSend);
    }
}
