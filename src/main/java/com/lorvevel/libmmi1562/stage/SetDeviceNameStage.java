/*
 * Sets the device name with a direct command and reports the returned status to the listener. The
 * constructor stores the UTF-8 encoding and rejects anything over 30 bytes. sendRequest builds two
 * fixed header bytes plus the name. sendPayload queues the packet and files it under stageName so
 * onResponse can mark it Success or NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

import java.nio.charset.StandardCharsets;

public class SetDeviceNameStage extends MmiStage {
    private byte[] deviceNameBytes;
    protected String deviceName;

    public SetDeviceNameStage(@NonNull MmiManager mgr, @NonNull String name) throws Exception {
        super(mgr);

        this.deviceName = name;
        this.deviceNameBytes = name.getBytes(StandardCharsets.UTF_8);
        // A name of exactly 30 bytes is accepted. An empty name also passes and gives a two-byte
        // payload holding only the header.
        if (this.deviceNameBytes == null || this.deviceNameBytes.length > 30)
            throw new Exception("invalid device name");

        this.commandId = 2561;
        this.responseType = 91;
    }

    @Override
    public final void sendRequest() {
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

        // This constructor does not set relay, so the reported id follows whatever relay holds,
        // which is the agent id when it is false.
        listener.onDeviceName(((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId()), status);


        RacePacket packet = pending.get(stageName);


        // Only the packet status depends on status, and success and result keep their earlier
        // values either way.
        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }

    /**
     * Each call overwrites the pending entry for stageName.
     */
    protected final void sendPayload(byte[] payload) {
        RacePacket packet = new RacePacket((byte) 90, commandId, payload);

        queue.offer(packet);
        pending.put(stageName, packet);
    }
}
