// Replacement (missing from the tree): sends a caller-built RACE frame as it is and hands the answer of the given type (same command id) to notifyCustomResp.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class SendCustomCommandStage extends MmiStage2 {
    private final byte[] frame;

    public SendCustomCommandStage(LorvevelMmiManager manager, byte[] data, byte rspType) {
        super(manager);
        this.frame = data.clone();
        this.stageName = "MmiStageSendCustomCommand";
        // a frame is [0x05][type][length LE][id LE][payload]
        if (frame.length >= 6) {
            this.raceCommandId = (frame[4] & 0xFF) | ((frame[5] & 0xFF) << 8);
        }
        this.packetType = rspType & 0xFF;
    }

    @Override
    public void send() {
        byte type = frame.length > 1 ? frame[1] : (byte) 0x5A;
        byte[] payload = frame.length > 6 ? java.util.Arrays.copyOfRange(frame, 6, frame.length) : new byte[0];
        enqueue(new RacePacket(type, raceCommandId, payload));
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int length) {
        manager.listenerManager.notifyCustomResp(packet);
        packetMap.get(stageName).setStatus(PacketStatusEnum.Success);
        success = true;
    }
}
