/*
 * Queries the partner's battery level through a relay, reports it as an event, and decides whether
 * the level is enough to go on. buildCommand sends a BatteryQueryPacket holding a single zero
 * byte, wrapped for relay, and onResponse reads the level from byte 8 of the reply, compares it
 * with the threshold in the controller's FOTA settings and records the result on the controller.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.util.Locale;

public class GetBatteryRelayStage extends BaseFotaStage {

    /**
     * Names the side the reported level belongs to; set to the PARTNER id and passed with each
     * battery event.
     */
    protected byte agentPartnerId;

    public GetBatteryRelayStage(FotaContext controller) {
        super(controller);
        this.stageName = "00_GetBatteryRelay";
        this.agentPartnerId = AgentPartnerEnum.PARTNER.getId();
        this.stageEnum = FotaStageEnum.GetBatery;
        this.respId = 0x0D01;
        this.respType = 0x5D;
        this.relayMarker = 0x0CD6;
        this.relayType = 0x5D;
        this.relayMode = true;
    }

    @Override
    final public PacketStatusEnum onResponse(int resp_type, byte[] resp_payload, byte resp_status, int resp_len) {
        logger.d(stageName, "resp status: " + resp_status);
        // Replies shorter than 9 bytes flag an error but keep the device's status, and the
        // controller's battery flag is left unchanged.
        if (resp_payload.length < 9) {
            logger.d(stageName, "battery reply too short");
            this.errorOccurred = true;
            return this.applyRespStatus(resp_status);
        }
        byte batLevel = resp_payload[8];

        logger.d(stageName, String.format(Locale.US, "target battery threshold: %d", controller.getFotaSettings().batteryThreshold));
        logger.d(stageName, String.format(Locale.US, "agentOrClient: %d, battery level: %d", agentPartnerId, batLevel));
        // Masking makes the level unsigned, so a raw byte of 0xC8 becomes 200 rather than -56; the
        // debug line above prints the signed form.
        int intLevel = 0x000000FF & ((int) batLevel);
        this.config.notifyByteEvent(agentPartnerId, intLevel);

        // A level equal to the threshold passes: with a threshold of 30, a level of 30 is enough
        // and 29 sets BATTERY_LOW.
        if (intLevel < controller.getFotaSettings().batteryThreshold) {
            logger.d(stageName, "battery level is lower than threshold");
            this.errorCode = FotaErrorEnum.BATTERY_LOW;

            // mark as failed status
            resp_status = (byte) this.errorCode.ordinal();
            this.controller.setBatterySufficient(false);
            this.errorOccurred = true;
        } else {
            this.controller.setBatterySufficient(true);
        }

        return this.applyRespStatus(resp_status);
    }

    @Override
    final public void buildCommand() {
        byte[] payload = new byte[] {(byte)0x00};
        RacePacket pkt = new BatteryQueryPacket(payload);
        this.onCmdSent(pkt);
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        RacePacket relayPkt = this.wrapPacket(pkt);
        this.cmdQueue.offer(relayPkt);
        this.cmdPackets.put(stageName, relayPkt);
    }
}
