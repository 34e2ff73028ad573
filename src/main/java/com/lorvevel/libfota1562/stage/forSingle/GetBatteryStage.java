/*
 * Queries the battery level and compares the unsigned level with the threshold in the controller's
 * settings, telling the controller whether the battery is enough. A level below the threshold
 * replaces the reply's status with the BATTERY_LOW ordinal and flags an error; otherwise the
 * device's status passes through to completeStage. The level is also published as a byte event
 * keyed by agentId.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.forTws.BatteryQueryPacket;

import java.util.Locale;

public class GetBatteryStage extends BaseFotaStage {

    /**
     * Set to the agent's id in the constructor; it keys the battery event and appears in the log
     * line.
     */
    protected byte agentId;

    public GetBatteryStage(FotaContext context) {
        super(context);
        stageName = "00_GetBattery";
        this.agentId = AgentPartnerEnum.AGENT.getId();
        stageEnum = FotaStageEnum.GetBatery;
        respId = 0x0CD6;
        respType = 0x5D;
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        // The level is read from body[8], so the reply must be at least 9 bytes long. A shorter
        // reply completes the stage with the device's status.
        if (body.length < 9) {
            return completeStage(status);
        }
        byte battery = body[8];

        logger.d(stageName, String.format(Locale.US, "target battery threshold: %d", controller.getSettings().batteryThreshold));
        logger.d(stageName, String.format(Locale.US, "agentOrClient: %d, battery level: %d", this.agentId, battery));

        // Masking gives 0..255, so a level byte of 0xC8 compares as 200 rather than -56.
        int batUnsigned = (int) battery & 0xFF;

        config.notifyByteEvent(agentId, batUnsigned);

        if (batUnsigned < controller.getSettings().batteryThreshold) {
            logger.d(stageName, "battery level is lower than threshold");
            // Example: with a threshold of 30 and a level byte of 20, this branch runs, the
            // controller is told the battery is not enough, and the stage completes with the
            // error's ordinal instead of the device status.
            status = (byte) FotaErrorEnum.BATTERY_LOW.ordinal();
            controller.setBatteryEnough(false);
            errorOccurred = true;
            errorCode = FotaErrorEnum.BATTERY_LOW;
        }
        else {
            controller.setBatteryEnough(true);
        }
        return completeStage(status);
    }

    @Override
    public final void send() {

        byte opcode = 0;
        byte[] op = new byte[]{opcode};

        RacePacket cmd = new BatteryQueryPacket(op);
        enqueue(cmd);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }

}
