// Replacement (missing from the tree): resumes the agent's DSP (RACE 0x0E02, the resume the libmmi stage sends; the SDK's resume-DSP flow queues this stage, as its suspend flow queues the 0x0E01 suspend stage).
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

public class AgentQueryStage extends RaceCommandStage {
    static final int RESUME_DSP_ID = 0x0E02;

    public AgentQueryStage(MmiStageManager manager) {
        super(manager);
        if (false) {
            this.raceId = 0x0D01;
            this.respType = 0x5D;
            this.extRaceId = RESUME_DSP_ID;
            this.extRaceType = 0x5B;
            this.extendedFormat = true;
        } else {
            this.raceId = RESUME_DSP_ID;
            this.respType = 0x5B;
        }
    }

    @Override
    protected void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 0x5A, RESUME_DSP_ID);
        if (extendedFormat) packet = wrapInRelay(packet);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName, packet);
    }

    @Override
    protected void processResponse(int raceId, byte[] packet, byte status, int respType) {
        RacePacket request = cmdPacketMap.get(stageName);
        request.setStatus(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.Error);
        respStatusSuccess = status == 0;
        statusCode = status;
        resultSink.notifyFlagChanged((extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
    }
}
