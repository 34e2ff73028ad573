/*
 * Sends a flash page read whose 6-byte payload carries a little-endian address at bytes 2 to 5,
 * then checks that the reply echoes that address. On a match it sets the dispatcher's broadcast
 * flag from the reply's length field and marks the packet Success; a non-zero status marks it
 * Error. A returned address that differs sets statusCode to 1, which makes the base handleResp
 * report failure. With retryLimit 2 and stopWhenFail set, a failing read is retried twice before
 * the run stops.
 */
package com.lorvevel.liblogdump.stage;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;

public class CheckReadPageCompatibleStage extends RaceDumpStage {

    String stageName = "StageCheckReadPageCompatible";
    /**
     * Callers fill this before start(); enqueueCommand reads bytes 2 to 5 as the address to
     * expect, e.g. 00 10 00 00 gives 0x1000.
     */
    public byte[] payload = new byte[6];
    private int expectedAddress;

    public CheckReadPageCompatibleStage(DumpManager host) {
        super(host);
        raceId = 0x0403;
        respType = (byte) 0x5B;
        retryLimit = 2;
        stopWhenFail = true;
    }

    /**
     * 送出 RACE_FLASH_PAGE_READ，並記下 payload 中預期回傳的位址
     */
    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 0x5A, raceId, payload);
        byte[] addressBytes = new byte[4];
        System.arraycopy(payload, 2, addressBytes, 0, addressBytes.length);
        // Captured at enqueue time, so changing payload after start does not affect the check in
        // onResponse.
        expectedAddress = HexUtils.bytesToIntLittleEndian(addressBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetRaceType, byte[] rawPacket, byte statusCode, int packetType) {
        logger.d(stageName, "RACE_FLASH_PAGE_READ resp status: " + statusCode);
        RacePacket packet = cmdPackets.get(stageName);
        if (statusCode == 0) {
            // 回應中的位址位於第 10 byte 起的 4 bytes
            byte[] addressBytes = new byte[4];
            System.arraycopy(rawPacket, 10, addressBytes, 0, addressBytes.length);
            int address = HexUtils.bytesToIntLittleEndian(addressBytes);
            if (address != expectedAddress) {
                respSuccess = false;
                // handleResp reads this field back after onResponse returns, so a non-zero value
                // here means no success and no increment of completedTaskCount.
                this.statusCode = 1;
                logger.d(stageName, "RACE_FLASH_PAGE_READ ret addr :" + address + " is not match : " + expectedAddress);
                return;
            }
            // 依回應長度判斷一次可讀的頁數
            if (HexUtils.packUnsignedShort(rawPacket[3], rawPacket[2]) > 0x010A) {
                device.broadcastEnabled(true);
                logger.d(stageName, "support 3 page");
            } else {
                device.broadcastEnabled(false);
                logger.d(stageName, "support 1 page");
            }
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
