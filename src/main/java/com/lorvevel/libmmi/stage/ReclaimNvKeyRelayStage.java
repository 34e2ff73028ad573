/*
 * Sends command 2563 with a caller-given key to a relayed device. sendRequest builds the inner
 * packet with the key as a little-endian payload and hands it to enqueue, which wraps it with
 * wrapForRelay and stores the wrapped packet under stageName. handleResponse then sets that
 * wrapped packet to Success on status 0, or NotSend otherwise.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class ReclaimNvKeyRelayStage extends MmiStage2 {

    private short nvKey;

    public ReclaimNvKeyRelayStage(LorvevelMmiManager mmiManager, short nvKey) {
        super(mmiManager);
        initParams(nvKey);
    }

    public ReclaimNvKeyRelayStage(LorvevelMmiManager mmiManager, short nvKey, int stageIndex) {
        super(mmiManager);
        initParams(nvKey);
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
        // Only a zero status sets resultCode to 0, and this class never assigns success.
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
        // The map has to hold the wrapped packet, because that is the one queued and the one
        // handleResponse later marks.
        RacePacket relay = wrapForRelay(p);
        queue.offer(relay);
        packetMap.put(stageName, relay);
    }

    final void initParams(short nvKey) {

        this.commandId = 3329;
        this.packetType = 93;

        this.relayCommandId = 2563;
        this.relayPacketType = 91;

        this.nvKey = nvKey;
        this.waitForStatus = true;

        this.relay = true;
    }
}
