// Replacement (missing from the tree): battery query of one side (RACE 0x0CD6, payload the role byte, as the SDK's battery flow and the FOTA battery stage use it); the answer's role and level go to onByteByte.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class SendByteStage extends MmiStage2 {
    private final byte role;

    public SendByteStage(LorvevelMmiManager manager, byte role) {
        super(manager);
        this.role = role;
        this.raceCommandId = 0x0CD6;
        this.packetType = 0x5B;
        this.stageName = "MmiStageGetBattery";
    }

    @Override
    public void send() {
        enqueue(new RacePacket((byte) 0x5A, 0x0CD6, new byte[]{role}));
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int length) {
        RacePacket request = packetMap.get(stageName);
        // answer: header (6), status, role, level
        if (status == 0 && packet.length >= 9) {
            manager.listenerManager.notifyByteByte(packet[7], packet[8]);
            request.setStatus(PacketStatusEnum.Success);
            success = true;
        } else {
            request.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
