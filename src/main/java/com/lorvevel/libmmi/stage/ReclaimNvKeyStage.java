/*
 * Sends command 2563 to the connected device with a caller-given key as a two-byte little-endian
 * payload, without relaying. sendRequest goes through enqueue, which queues the packet and stores
 * it under stageName. handleResponse can then mark it Success on status 0, or NotSend otherwise.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class ReclaimNvKeyStage extends MmiStage2 {

    private short nvKey;

    public ReclaimNvKeyStage(LorvevelMmiManager mmiManager, short nvKey) {
        super(mmiManager);
        initParams(nvKey);
    }

    public ReclaimNvKeyStage(LorvevelMmiManager mmiManager, short nvKey, int stageIndex) {
        super(mmiManager);
        initParams(nvKey);
        // stageIndex is set after initParams. The two-argument constructor leaves it at whatever
        // the base class sets.
        this.stageIndex = stageIndex;
    }

    @Override
    public final void sendRequest() {
        byte[] key = HexUtils.shortToLittleEndianBytes( nvKey );

        RacePacket racePacket = new RacePacket((byte) 90, 2563);
        racePacket.setPayload(key);
        enqueue(racePacket);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        logger.d(stageName, "RACE_NVKEY_RECLAIM resp status: " + status);

        RacePacket p = packetMap.get(stageName);
        // Only a zero status sets resultCode to 0. success is never assigned here, and the
        // response bytes are not read.
        if (status == 0) {
            p.setStatus(PacketStatusEnum.Success);
            resultCode = 0;
        }
        else {
            p.setStatus(PacketStatusEnum.NotSend);
        }
    }

    @Override
    protected final void enqueue(RacePacket p) {
        queue.offer(p);
        packetMap.put(stageName, p);
    }

    final void initParams(short nvKey) {
        this.commandId = 2563;
        this.packetType = 91;
        this.nvKey = nvKey;

        this.waitForStatus = true;
    }
}
