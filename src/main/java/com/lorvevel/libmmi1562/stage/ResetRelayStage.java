/*
 * Sends a reset with no payload to the partner side by wrapping it in the relay command.
 * onResponse is not overridden, so replies are handled by the inherited MmiStage behaviour.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class ResetRelayStage extends MmiStage {
    public ResetRelayStage(MmiManager mgr) {
        super(mgr);

        //RELAY command
        stageName = "ResetRelay";
        commandId = 3329;
        responseType = 93;

        //RACE command packed within relay command
        relayCommandId = 7173;
        relayResponseType = 91;

        this.relay = true;
    }


    @Override
    public final void sendRequest() {
        // The inner id 7173 matches relayCommandId.
        RacePacket packet = this.toRelay(new RacePacket((byte) 90, 7173));
        queue.offer(packet);
        pending.put(stageName, packet);
    }
}
