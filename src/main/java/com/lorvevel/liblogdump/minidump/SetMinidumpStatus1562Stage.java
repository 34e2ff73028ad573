/*
 * Writes the minidump NV item back with bit 3 set or cleared. enqueueCommand takes the bytes
 * DumpManager returns from getResponseData, edits the first four, and sends them after the two
 * little-endian id bytes. Those bytes must already hold at least four entries, or the array access
 * fails. onResponse accepts status 0 only when the echoed id matches.
 */
package com.lorvevel.liblogdump.minidump;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public  class SetMinidumpStatus1562Stage extends RaceDumpStage {
    String stageName = "StageSetMinidumpStatus1562";
    private DumpManager dumpManager;
    protected int nvId = 61569;
    private  byte enable;
    /**
     * enable equal to 1 sets the bit; any other value clears it.
     */
    public SetMinidumpStatus1562Stage(DumpManager device,byte enable) {
        super(device);
        raceId=2573;
        respType=0x5b;
        this.enable=enable;
        this.dumpManager=device;
        stopWhenFail=true;
    }

    @Override
    public final void enqueueCommand() {
        byte[] nvIdBytes = HexUtils.shortToLittleEndianBytes((short) nvId);
        byte[] enableA2MDMEventBits = dumpManager.getResponseData();

        // Enable or disable event
        if (enable==1) {
            // Only bit 3 of each of the first four bytes changes: enabling turns 0x01 into 0x09,
            // and disabling turns 0x0F into 0x07. Later bytes are sent unchanged.
            enableA2MDMEventBits[0] = (byte) (enableA2MDMEventBits[0] | (byte) (1 << 3));
            enableA2MDMEventBits[1] = (byte) (enableA2MDMEventBits[1] | (byte) (1 << 3));
            enableA2MDMEventBits[2] = (byte) (enableA2MDMEventBits[2] | (byte) (1 << 3));
            enableA2MDMEventBits[3] = (byte) (enableA2MDMEventBits[3] | (byte) (1 << 3));
        } else {
            enableA2MDMEventBits[0] = (byte) (enableA2MDMEventBits[0] & (byte) ~(1 << 3));
            enableA2MDMEventBits[1] = (byte) (enableA2MDMEventBits[1] & (byte) ~(1 << 3));
            enableA2MDMEventBits[2] = (byte) (enableA2MDMEventBits[2] & (byte) ~(1 << 3));
            enableA2MDMEventBits[3] = (byte) (enableA2MDMEventBits[3] & (byte) ~(1 << 3));
        }

        // merge NV ID and event bits
        byte[] payload = new byte[nvIdBytes.length + enableA2MDMEventBits.length];
        // The payload is the two id bytes followed by every byte of the array, so a six-byte item
        // gives 2 + 6 = 8 bytes.
        System.arraycopy(nvIdBytes, 0, payload, 0, nvIdBytes.length);
        System.arraycopy(enableA2MDMEventBits, 0, payload, nvIdBytes.length, enableA2MDMEventBits.length);
        RacePacket p = new RacePacket((byte) 90, raceId, payload);
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }
    @Override
    public final void onResponse(int id, byte[] raw, byte status, int pos) {
        logger.d(stageName, "StageSetMinidumpStatus resp status: " + status);
        RacePacket p = cmdPackets.get(stageName);
        if (status == 0) {
            // The echoed id at bytes 7..8, low byte first, must equal nvId. Otherwise respSuccess
            // is cleared, statusCode becomes 1 and onStageError is called.
            int returnNvId = HexUtils.packUnsignedShort(raw[8], raw[7]);
            if (nvId != returnNvId) {
                logger.d(stageName, "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId);
                this.respSuccess = false;
                this.statusCode = 1;
                p.setStatus(PacketStatusEnum.Error);
                String errorMsg = "NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId;
                device.onStageError(stageName, errorMsg);
                return;
            }
            p.setStatus(PacketStatusEnum.Success);

        } else {
            String error="status error: "+status;
            device.onStageError(stageName,error);
            p.setStatus(PacketStatusEnum.Error);
        }
    }
}
