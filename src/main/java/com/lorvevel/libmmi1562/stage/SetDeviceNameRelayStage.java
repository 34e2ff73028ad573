/*
 * Sets the device name on the partner side through the relay command and reports the returned
 * status to the listener. The constructor encodes the name as UTF-8 and rejects encodings longer
 * than 30 bytes. sendRequest prefixes two fixed bytes and hands the payload to sendPayload.
 * sendPayload wraps it with toRelay and stores it under stageName for onResponse.
 */
package com.lorvevel.libmmi1562.stage;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

import java.nio.charset.StandardCharsets;

public class SetDeviceNameRelayStage extends MmiStage {

    private byte[] deviceNameBytes;
    protected String deviceName;

    public SetDeviceNameRelayStage(@NonNull MmiManager mgr, @NonNull String name) throws Exception {
        super(mgr);

        this.deviceName = name;
        this.deviceNameBytes = name.getBytes(StandardCharsets.UTF_8);
        // The limit counts bytes, not characters. A 12-character name made of three-byte UTF-8
        // characters is 36 bytes and is rejected. String.getBytes never returns null, so only the
        // length test can fail.
        if (this.deviceNameBytes == null || this.deviceNameBytes.length > 30)
            throw new Exception("invalid device name");

        commandId = 3329;
        responseType = 93;

        relayCommandId = 2561;
        relayResponseType = 91;

        this.relay = true;
    }

    @Override
    public final void sendRequest() {
        // Two header bytes precede the name, so a 30-byte name gives a 32-byte payload.
        byte[] payload = new byte[deviceNameBytes.length + 2];

        payload[0] = 3;
        payload[1] = -14;
        //Set BT name
        System.arraycopy(deviceNameBytes, 0, payload, 2, deviceNameBytes.length);

        sendPayload(payload);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, (this.relay ? "Relay" : "") + " resp status: " + status);

        // The listener gets the status before the packet status is set. This method changes
        // neither success nor result.
        listener.onDeviceName(((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId()), status);


        RacePacket packet = pending.get(stageName);


        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }

    /**
     * This method is public, so callers can send any payload through the same relay path. Each
     * call replaces the pending entry under stageName.
     */
    public final void sendPayload(byte[] payload) {
        RacePacket packet = this.toRelay(new RacePacket((byte) 90, relayCommandId, payload));

        queue.offer(packet);
        pending.put(stageName, packet);
    }
}
