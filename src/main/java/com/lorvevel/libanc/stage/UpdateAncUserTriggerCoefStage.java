/*
 * Sends user-trigger ANC coefficients directly under raceId 0x0E14 and stores byte 8 of an
 * accepted reply in the shared AncRuntimeState.exitToRestoreCoef. With enabled true, the 202-byte
 * request is a 10-byte header, the offset from settings in bytes 10 to 13, and 188 data bytes.
 * With enabled false, only a 10-byte header with 0x13 at byte 2 is sent. The relay variant builds
 * the same layout for the other side.
 */
package com.lorvevel.libanc.stage;

import anc.AncRuntimeState;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import app.util.bytes.HexUtils;

public class UpdateAncUserTriggerCoefStage extends XmlRaceStage {

    protected byte subCommand;
    boolean enabled;
    byte[] payload;
    AgentPartnerEnum partner2;
    AncUserTriggerSettings settings;

    /**
     * settings stays null here, so use this constructor only with enabled false.
     */
    public UpdateAncUserTriggerCoefStage(
            AncController controller,
            int retryLimit, boolean enabled
    ) {
        super(controller);
        logTag = "AncStageUpdateAncUserTriggerCoef";

        raceId = 0x0E14;
        respType = 91;

        subCommand = 2;
        this.retryLimit = retryLimit;
        partner2 = AgentPartnerEnum.AGENT;
        this.enabled = enabled;
    }

    public UpdateAncUserTriggerCoefStage(
        AncController controller, int retryLimit, boolean enabled_,
        AncUserTriggerSettings settings
    ) {
        super(controller);
        logTag = "AncStageUpdateAncUserTriggerCoef";

        raceId = 0x0E14;
        respType = 91;

        subCommand = 2;
        this.retryLimit = retryLimit;
        partner2 = AgentPartnerEnum.AGENT;
        enabled = enabled_;
        this.settings = settings;
    }

    @Override
    public final void enqueueRequest() {
        if (enabled) {
            payload = new byte[202];
            payload[0] = 0;
            payload[1] = subCommand; // mode
            payload[2] = 0x11;
            payload[3] = 0x02;
            payload[4] = (byte) 0x00;
            payload[5] = (byte) 0x00;
            payload[6] = (byte) 0x00;
            payload[7] = (byte) 0x12;
            payload[8] = (byte) 0xc0;
            payload[9] = (byte) 0x00;

            // When agentIsRight is true, this stage sends the right offset and data to the agent,
            // and the relay stage sends the left ones in the same case.
            if (XmlRaceStage.agentIsRight) {
                System.arraycopy(
                    HexUtils.intToLittleEndianBytes(settings.getRightAncOffset()),
                    0, payload, 10, 4
                );
                // Either data array must hold at least 188 bytes or arraycopy throws.
                System.arraycopy(
                    settings.getRightAncData(),
                    0, payload, 14, 188
                );
            } else {
                System.arraycopy(
                    HexUtils.intToLittleEndianBytes(settings.getLeftAncOffset()),
                    0, payload, 10, 4
                );
                System.arraycopy(
                    settings.getLeftAncData(),
                    0, payload, 14, 188
                );
            }
        } else {
            payload = new byte[10];
            payload[0] = 0;
            payload[1] = subCommand; // mode
            payload[2] = 0x13;
            payload[3] = 0x00;
            payload[4] = (byte) 0x00;
            payload[5] = (byte) 0x00;
            payload[6] = (byte) 0x00;
            payload[7] = (byte) 0x12;
            payload[8] = (byte) 0x00;
            payload[9] = (byte) 0x00;
        }
        RacePacket packet = new RacePacket((byte) 90, raceId, payload);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] payload, byte status, int error) {

        logger.d(logTag, "resp status: " + status);
        RacePacket packet = packetsByName.get(logTag);
        // Only a zero status goes on; otherwise the packet is marked NotSend and statusCode is
        // left unchanged.
        if (status != 0) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Reads the reply through the parameter payload, which hides the field. Byte 7 must echo
        // subCommand 2; on a mismatch the method returns without marking the packet.
        int mode = payload[7];
        logger.d(logTag, "mode = " + mode);
        if (mode != subCommand) {
            logger.d(logTag, "expected mode = " + subCommand);
            return;
        }

        // This is a static field, so the last accepted reply from either this stage or the relay
        // stage sets the value.
        AncRuntimeState.exitToRestoreCoef = payload[8];

        statusCode = 0;
        packet.setStatus(PacketStatusEnum.Success);
    }

}
