/*
 * Relays a caller-supplied payload to the device and saves any payload carried back in the reply.
 * prepareCommands prefixes the payload with its length and queues one packet under stageName.
 * handleResponse passes the returned bytes to the controller, then settles the packet from the
 * reply status.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GetVersionStage extends BaseFotaStage {
    private byte[] payload;

    public GetVersionStage(FotaContext fotaContext, byte[] payload) {
        super(fotaContext);
        stageName = "00_GetVersionRelay";
        this.payload = payload;
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x1C07;
        relayType = (byte) 0x5D;
        relayMode = true;
    }

    protected final void storePayloadResponse(byte[] response) {
        controller.savePayloadResponse(response);
    }

    @Override
    public final PacketStatusEnum handleResponse(
            int command,
            byte[] data,
            byte status,
            int length
    ) {
        logger.d(stageName, "resp status: " + status);
        // The reply is read as: byte 7 a result flag, byte 9 a length, and the returned bytes from
        // index 10. Nothing is saved unless the result is 0x01.
        if (data != null && data.length >= 10) {
            byte resultByte = data[7];
            if (resultByte == 0x01) {
                byte action = data[8];
                byte payloadLength = data[9];
                // payloadLength is a signed byte, so only 0 to 127 can pass, and it must also fit
                // after index 10. With 14 reply bytes and a length of 4, bytes 10 to 13 are saved.
                if (payloadLength >= 0 && payloadLength <= data.length - 10) {
                    byte[] payload = new byte[payloadLength];
                    System.arraycopy(data, 10, payload, 0, payloadLength);
                    storePayloadResponse(payload);
                }
            }
        }
        return applyRespStatus(status);
    }

    @Override
    public final void prepareCommands() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The length prefix keeps only the low 8 bits of payload.length; the local payload below
        // shadows the field.
        outputStream.write(payload.length);
        try {
            outputStream.write(payload);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] payload = outputStream.toByteArray();
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker);
        racePacket.setPayload(payload);
        onCmdSent(racePacket);
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
        cmdPackets.put(stageName, racePacket);
    }
}
