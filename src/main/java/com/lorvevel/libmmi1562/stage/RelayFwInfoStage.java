/*
 * Requests firmware information from the partner and reports the left and right firmware names for
 * the given partner value. start frames payload as a length byte plus the payload and builds a
 * packet with inner command 0x1C09. enqueue wraps that packet with toRelay before queueing it and
 * storing it under "00_GetFwInfoRelay". onResponse marks the stored packet NotSend on a non-zero
 * status and ignores replies under 10 bytes. Otherwise it marks the packet Success before
 * parseFwInfo splits the info block and calls listener.onFwInfo.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RelayFwInfoStage extends MmiStage {
    /**
     * Handed unchanged to listener.onFwInfo; it comes from the constructor argument and does not
     * depend on isRelay.
     */
    protected AgentPartnerEnum partner;
    protected byte[] payload;

    public RelayFwInfoStage(MmiManager manager, AgentPartnerEnum partner) {
        super(manager);
        this.stageName = "00_GetFwInfoRelay";
        this.commandId = 0x0D01;
        this.commandType = (byte)0x5D;
        this.relayCommandId = 0x1C09;
        this.relayCommandType = (byte)0x5D;
        this.isRelay = true;
        this.partner = partner;
        this.payload = new byte[] {(byte) 0xFF};
    }

    /**
     * A block over 20 bytes holds a 6-byte header, 3 version bytes, then two 20-byte name fields
     * at offsets 9 and 29. A block of 20 bytes or fewer is read whole as the right name.
     */
    private void parseFwInfo(byte[] payload) {
        String leftFwName = "";
        String rightFwName = "";
        if (payload.length > 0x14) {
            byte[] headerByte = new byte[6];
            System.arraycopy(payload, 0, headerByte, 0, 6);

            byte[] versionByte = new byte[3];
            System.arraycopy(payload, 6, versionByte, 0, 3);

            byte[] leftFwNameByte = new byte[0x14];
            // Counts are clamped to the block. A 40-byte block yields a full 20-byte left name and
            // 11 right-name bytes, and the rest of the right field stays zero.
            System.arraycopy(payload, 9, leftFwNameByte, 0, Math.min(0x14, payload.length - 9));

            byte[] rightFwNameByte = new byte[0x14];
            // Math.max keeps the count at zero when the block ends before offset 29, since
            // System.arraycopy rejects a negative length.
            System.arraycopy(payload, 29, rightFwNameByte, 0, Math.max(0, Math.min(0x14, payload.length - 29)));

            leftFwName = HexUtils.hexStringToText(HexUtils.bytesToHexString(leftFwNameByte).replace(" ", ""));
            rightFwName = HexUtils.hexStringToText(HexUtils.bytesToHexString(rightFwNameByte).replace(" ", ""));

            final int ancTableVersion = HexUtils.packUnsignedShort(headerByte[3], headerByte[2]);
            final int compatibilityInfo = HexUtils.packUnsignedShort(headerByte[5], headerByte[4]);
        }
        else {
            rightFwName = HexUtils.hexStringToText(HexUtils.bytesToHexString(payload).replace(" ", ""));
        }

        listener.onFwInfo(partner, leftFwName, rightFwName);
    }

    @Override
    public final void start() {
        final ByteArrayOutputStream frame = new ByteArrayOutputStream();

        // Only the low 8 bits of payload.length are written, so the length byte is exact for
        // payloads under 256 bytes.
        frame.write(payload.length);
        try {
            frame.write(payload);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        final byte[] data = frame.toByteArray();
        final RacePacket packet = new RacePacket((byte) 0x5A, relayCommandId);
        packet.setPayload(data);
        // enqueue applies toRelay, so the packet built here carries only the inner command id.
        enqueue(packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] pkt, byte status, int length) {
        logger.d(stageName, "resp status: " + status);

        final RacePacket packet = packetMap.get(stageName);
        // A non-zero status stops parsing, and the listener receives no names for this request.
        if (status != 0) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        if (pkt.length < 10) {
            return;
        }
        final int rspLength = pkt[7];
        // Byte 9 gives the block length as unsigned. With 0xFF in a 50-byte reply, the copy is
        // capped at 40 bytes.
        final int length2 = Math.min(pkt[9] & 0xFF, pkt.length - 10);
        final byte[] fwInfo = new byte[length2];
        System.arraycopy(pkt, 10, fwInfo, 0, length2);
        // Success is set before parsing here, so the status already reads Success when onFwInfo
        // runs.
        packet.setStatus(PacketStatusEnum.Success);
        parseFwInfo(fwInfo);
    }

    @Override
    protected final void enqueue(RacePacket packet) {
        packet = toRelay(packet);
        outQueue.offer(packet);
        packetMap.put(stageName, packet);
    }
}
