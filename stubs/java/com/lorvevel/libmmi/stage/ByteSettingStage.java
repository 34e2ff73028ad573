// Replacement (missing from the tree): writes a one-byte setting (the multi-AI / group-chat index) to NV key 0xF2EA, the key the manager reloads right after it (RACE 0x0A01).
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import nvkey.WriteFullKeyPacket;

public class ByteSettingStage extends MmiStage2 {
    static final int SETTING_KEY = 0xF2EA;
    protected final byte code;

    public ByteSettingStage(LorvevelMmiManager manager, byte code) {
        super(manager);
        this.code = code;
        this.raceCommandId = 0x0A01;
        this.packetType = 0x5B;
        this.stageName = getClass().getSimpleName();
    }

    @Override
    public void send() {
        enqueue(new WriteFullKeyPacket(SETTING_KEY, new byte[]{code}));
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int length) {
        RacePacket request = packetMap.get(stageName);
        if (status == 0) {
            request.setStatus(PacketStatusEnum.Success);
            success = true;
        } else {
            request.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
