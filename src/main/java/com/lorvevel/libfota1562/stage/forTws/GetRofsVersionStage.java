/*
 * Reads a version string from the device over the relay and stores it through the controller.
 * prepareCommands sends one fixed 10-byte read request recorded under stageName. handleResponse
 * extracts the text from the reply, saves it with storeVersion and reports the response as
 * successful even when the reply status is not 0x00.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

public class GetRofsVersionStage extends BaseFotaStage {
    /**
     * All three are written little-endian into the request, as the bytes 00 FF, then 00 00 00 00,
     * then 00 01 00 00.
     */
    private final short sentinelShort = (short) 0xFF00;
    private final int zeroOffset = 0x00000000;
    private final int blockSize = 0x100;

    public GetRofsVersionStage(FotaContext fotaContext) {
        super(fotaContext);
        stageName = "GetRofsVersionRelay";
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x1D02;
        relayType = (byte) 0x5B;
        relayMode = true;
        stageEnum = FotaStageEnum.GetRofsVersion;
    }

    protected final void storeVersion(byte[] version) {
        controller.saveRofsVersion(version);
    }

    /**
     * Converts the boxed Byte list into a byte array of the same length. If a cast fails, the
     * error is logged and the partly filled array is returned.
     */
    protected final byte[] unboxBytes(Object[] objects) {
        byte[] result = null;
        try {
            result = new byte[objects.length];
            for (int i = 0; i < objects.length; i++) {
                result[i] = (byte) objects[i];
            }
        } catch (Exception e) {
            logger.e(e);
        }
        return result;
    }

    @Override
    public final PacketStatusEnum handleResponse(
            int command,
            byte[] data,
            byte status,
            int length
    ) {
        logger.d(stageName, "resp status: " + status);
        LinkedList<Byte> imageName = new LinkedList<>();
        // A non-zero status leaves imageName empty, so an empty array is stored. With reply bytes
        // 41 42 00 starting at index 7, the loop keeps 41 42 and stops at the 0x00.
        if (status == 0x00) {
            // the version text ends at the first 0x00 or 0xFF byte
            for (int i = 7; i < data.length && data[i] != 0x00 && data[i] != (byte) 0xFF; i++) {
                imageName.add(data[i]);
            }
        }
        // The status is forced to 0 and the packet is settled with 0x00, so this stage does not
        // fail on its reply.
        this.status = 0;
        storeVersion(unboxBytes(imageName.toArray()));
        return applyRespStatus((byte) 0x00);
    }

    @Override
    public final void prepareCommands() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(HexUtils.shortToLittleEndianBytes(sentinelShort));
            out.write(HexUtils.intToLittleEndianBytes(zeroOffset));
            out.write(HexUtils.intToLittleEndianBytes(blockSize));
            out.close();
            byte[] chunk = out.toByteArray();
            RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker);
            racePacket.setPayload(chunk);
            onCmdSent(racePacket);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
        cmdPackets.put(stageName, racePacket);
    }
}
