/*
 * Writes keyData under keyId by wrapping a WriteFullKeyPacket for relay under command 3329, with
 * inner command 2561. execute queues the wrapped packet and then raises the manager's response
 * timeout to 5000 ms. When a reply is handled, onResponse marks the packet Success on status 0 or
 * NotSend otherwise, and then restores DEFAULT_RSP_TIMEOUT_MS.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import nvkey.WriteFullKeyPacket;

public class RelayWriteFullKeyStage extends MmiStage2 {

    private int keyId;
    private byte[] keyData;

    public RelayWriteFullKeyStage(LorvevelMmiManager manager, int keyId, byte[] keyData) {
        super(manager);
        setParams(keyId, keyData);
    }

    /**
     * The timeout argument sets this stage's own timeout field, which is separate from the manager
     * response timeout that execute changes.
     */
    public RelayWriteFullKeyStage(LorvevelMmiManager manager, int keyId, byte[] keyData, int timeout) {
        super(manager);
        setParams(keyId, keyData);
        this.timeout = timeout;
    }

    @Override
    public final void execute() {
        RacePacket packet = new WriteFullKeyPacket(keyId, keyData);
        enqueue(packet);
        manager.setRspTimeout(5000);
    }

    @Override
    public final void onResponse(int commandId, byte[] payload, byte status, int rpConfirm) {
        logger.d(stageName, "RACE_NVKEY_WRITEFULLKEY resp status: " + status);
        final RacePacket packet = packetMap.get(stageName);
        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
        // This is the only place the default is put back, so the 5000 ms value stays in force
        // until a reply is handled.
        manager.setRspTimeout(LorvevelMmiManager.DEFAULT_RSP_TIMEOUT_MS);
    }

    @Override
    protected final void enqueue(RacePacket packet) {
        RacePacket racePacket = wrapForRelay(packet);
        sendQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    /**
     * Called by both constructors, so the ids, expectsResponse and relay are set the same way; the
     * keyData reference is kept as passed.
     */
    final void setParams(int keyId, byte[] keyData) {
        this.commandId = 3329;
        this.replyCode = 93;
        this.innerCommandId = 2561;
        this.innerReplyCode = 91;
        this.keyId = keyId;
        this.keyData = keyData;
        this.expectsResponse = true;
        this.relay = true;
    }
}
