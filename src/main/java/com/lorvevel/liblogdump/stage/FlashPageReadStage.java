/*
 * Sends one flash page read command and checks that the reply is for the page that was asked for.
 * The caller fills the six-byte payload, then calls enqueueCommand, which builds the packet,
 * remembers the page address and queues the packet under stageKey. When the reply arrives,
 * onResponse finds that same packet by stageKey and marks it Success or Error from the status byte
 * and the echoed address, so enqueueCommand must run first.
 */
package com.lorvevel.liblogdump.stage;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;

public class FlashPageReadStage extends RaceDumpStage {
    String stageKey = "StageReadPage";

    /**
     * Filled by the caller before enqueueCommand; bytes 2..5 hold the little-endian page address
     * that the reply is checked against.
     */
    public byte[] payload = new byte[6];
    /**
     * Set in enqueueCommand and read in onResponse, so a stage object handles one request at a
     * time.
     */
    private int expectedAddress;

    public FlashPageReadStage(DumpManager context) {
        super(context);

        raceId = 1027; // RACE_FLASH_PAGE_READ
        respType = 91;
        retryLimit = 2;
        stopWhenFail = true;
    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket(
                (byte) 90,
                raceId,
                payload);

        // bytes 2..5 of the payload hold the page address
        byte[] destBytes = new byte[4];
        System.arraycopy(payload, 2, destBytes, 0, 4);
        // Example: payload bytes 2..5 = 00 10 00 00 gives 0x00001000 = 4096.
        expectedAddress = HexUtils.bytesToIntLittleEndian(destBytes);

        cmdQueue.offer(packet);
        cmdPackets.put(stageKey, packet);
    }

    @Override
    public final void onResponse(int raceHeaderId, byte[] rawData, byte statusCode, int interrupt) {
        logger.d(stageKey, "RACE_FLASH_PAGE_READ resp status: " + statusCode);
        RacePacket cmd = cmdPackets.get(stageKey);

        if (statusCode == 0) {
            // check address
            byte[] destBytes = new byte[4];
            // The reply echoes the address at offsets 10..13; a reply shorter than 14 bytes makes
            // arraycopy throw.
            System.arraycopy(rawData, 10, destBytes, 0, 4);
            int responseAddress = HexUtils.bytesToIntLittleEndian(destBytes);
            // On a mismatch the method returns before setting any packet status, and the failure
            // is reported only through respSuccess and errorCode.
            if (responseAddress != expectedAddress) {
                respSuccess = false;
                errorCode = 1;
                logger.d(stageKey, "RACE_FLASH_PAGE_READ ret addr :"
                        + responseAddress + " is not match : " + expectedAddress);
                return;
            }
            cmd.setStatus(PacketStatusEnum.Success);
        } else {
            cmd.setStatus(PacketStatusEnum.Error);
        }
    }
}
