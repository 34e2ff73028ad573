/*
 * Sends three little-endian read parameters and treats the reply bytes from offset 7 up to the
 * first 0x00 or 0xFF as a version string. The string is stored on the controller. freshStatus
 * always completes with status zero, and a non-zero reply status stores an empty array.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;
import java.util.List;

public class GetRofsVersionStage extends BaseFotaStage {

    /**
     * Written as two little-endian bytes, followed by readOffset and readLength as four bytes
     * each, which makes a 10-byte payload.
     */
    private final short rofsOffset = (short) 0xFF00;
    private final int readOffset = 0x00;
    private final int readLength = 0x100;

    public GetRofsVersionStage(FotaContext context) {
        super(context);
        stageName = "00_GetRofsVersion";
        this.respId = 0x1D02;
        this.respType = 0x5B;
        stageEnum = FotaStageEnum.GetRofsVersion;
    }

    protected final void applyRofsVersion(byte[] version_string) {
        controller.setRofsVersion(version_string);
    }

    /**
     * Unboxes each element to a byte. If an element is not a Byte, the exception is logged and the
     * array comes back filled only up to that element.
     */
    protected final byte[] toByteArray(Object[] byteStream) {

        byte[] res = null;

        try {
            res = new byte[byteStream.length];
            for (int i = 0; i < byteStream.length; ++i) {
                res[i] = (byte) byteStream[i];
            }
        }
        catch (Exception e) {
            logger.e(e);
        }
        return res;
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        List<Byte> version_string = new LinkedList<>();

        if (status == 0) {
            // Example: the bytes 31 2E 30 00 from offset 7 give a three-byte version; a reply with
            // no terminator is read to its end.
            for (int i = 7; i < body.length; ++i) {
                //pars until empty or 0xff
                if (body[i] != (byte) 0x00 && body[i] != (byte) 0xFF)
                    version_string.add(body[i]);
                else
                    break;
            }
        }

        // The device's status is discarded here, so this stage reports success even when the read
        // failed.
        this.status = (byte) 0;
        applyRofsVersion(toByteArray(version_string.toArray()));

        return completeStage((byte) 0);
    }

    @Override
    public final void send() {
        try {
            ByteArrayOutputStream byos = new ByteArrayOutputStream();
            byos.write(HexUtils.shortToLittleEndianBytes(rofsOffset));
            byos.write(HexUtils.intToLittleEndianBytes(readOffset));
            byos.write(HexUtils.intToLittleEndianBytes(readLength));
            // Closing a ByteArrayOutputStream leaves its contents intact, so toByteArray still
            // returns the written bytes.
            byos.close();

            byte[] result = byos.toByteArray();

            RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1D02);
            racePacket.setPayload(result);

            enqueue(racePacket);
        }
        catch (Exception e) {
            logger.e(e);
        }
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }

}
