// Replacement (missing from the tree): the agent channel query the MMI manager's callers name. It reads
// the agent's audio channel (NV key 0xF2B5, RACE 0x0A00; the answer is the value's length, then the
// value) and reports whether the agent is the right earbud (channel 1) as the manager's agent side; a
// device without that key is not a right earbud.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class GetAgentChannelStage extends MmiStage2 {
    private static final int AUDIO_CHANNEL_KEY = 0xF2B5;

    public GetAgentChannelStage(LorvevelMmiManager manager) {
        super(manager);
        commandId = 0x0A00;
        replyCode = 0x5B;
    }

    @Override
    public final void sendRequest() {
        enqueue(new RacePacket((byte) 0x5A, commandId, new byte[]{(byte) AUDIO_CHANNEL_KEY, (byte) (AUDIO_CHANNEL_KEY >> 8), 2, 0}));
    }

    @Override
    public final void onResponse(int raceId, byte[] packet, byte status, int length) {
        packetMap.get(stageName).setStatus(PacketStatusEnum.Success);
        manager.notifyRhoResult(packet.length > 8 && packet[8] == 0x01);
    }
}
