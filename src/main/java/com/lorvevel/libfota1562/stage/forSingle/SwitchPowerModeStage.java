/*
 * Sends a SwitchPowerModePacket carrying the mode byte given at construction and expects a reply
 * with id 0x020D; unlike its sibling stages it never assigns respType, so that keeps whatever the
 * base class sets.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import fotacmd.SwitchPowerModePacket;

public class SwitchPowerModeStage extends BaseFotaStage {

    protected byte powerMode;
    public SwitchPowerModeStage(FotaContext controller, byte mode) {
        super(controller);
        this.stageName = "SwitchPowerMode";
        this.respId = 0x020D;
        powerMode = mode;
    }

    @Override
    final public void buildCommand() {
        // The payload is exactly one byte.
        byte[] param = {powerMode};
        this.onCmdSent(new SwitchPowerModePacket(param));
    }

    @Override
    final protected void onCmdSent(RacePacket pkt) {
        this.cmdQueue.offer(pkt);
        this.cmdPackets.put(stageName, pkt);
    }
}
