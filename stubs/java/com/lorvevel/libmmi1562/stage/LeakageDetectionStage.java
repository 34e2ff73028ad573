// Replacement (missing from the tree): the leakage (sealing) detection query of the AB1562 control's
// sealing flow; the code gives no command: RACE 0x0E0C (payload: 1 to ask the partner too) was
// assigned (README). The answer (side, then the result bytes) goes to notifyAgentData.
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

import java.util.Arrays;

public class LeakageDetectionStage extends MmiStage {
    private final boolean withPartner;

    public LeakageDetectionStage(MmiManager manager, boolean withPartner) {
        super(manager);
        this.withPartner = withPartner;
        this.commandId = 0x0E0C;
        this.responseType = 0x5B;
    }

    @Override
    public void sendRequest() {
        enqueue(new RacePacket((byte) 0x5A, commandId, new byte[]{(byte) (withPartner ? 1 : 0)}));
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int raceType) {
        markAnswered(status);
        byte side = packet.length > 7 ? packet[7] : 0;
        byte[] data = packet.length > 8 ? Arrays.copyOfRange(packet, 8, packet.length) : null;
        manager.mmiCommands.notifyAgentData(side, status, data, AgentPartnerEnum.AGENT);
    }
}
