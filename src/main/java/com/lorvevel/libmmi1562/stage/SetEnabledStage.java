/*
 * Sends an enable flag of 1 or 0 after a mode byte and reports linked-device bytes taken from the
 * reply. sendRequest raises the manager's response timeout to timeoutMs before queuing. Each of
 * onResponse's three return paths sets it back to MmiManager.defaultRspTimeoutMs, so the longer
 * wait covers only this exchange. The two failure paths set success to false, result to -1 and the
 * packet to NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class SetEnabledStage extends MmiStage {
    /**
     * The timeout is 10000 ms and is applied only while this command waits.
     */
    private int timeoutMs = 10000;
    protected byte mode = 0;
    protected byte enabled;
    /**
     * The payload array is a field reused on each send, and sendRequest rewrites both of its bytes
     * every time.
     */
    byte[] payload = new byte[2];

    public SetEnabledStage(MmiManager mgr, boolean en) {
        super(mgr);
        commandId = 3603;
        responseType = 93;

        if (en)
            enabled = 1;
        else
            enabled = 0;
    }

    @Override
    public final void sendRequest() {
        payload[0] = this.mode;
        payload[1] = this.enabled;
        RacePacket packet = new RacePacket((byte) 90, commandId, payload);
        // The timeout is set before queuing so it covers this wait. It is restored once a
        // response arrives.
        this.manager.setRspTimeout(timeoutMs);
        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = pending.get(stageName);
        if (packetId != commandId || opcode != responseType) {
            this.success = false;
            this.result = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            this.manager.setRspTimeout(MmiManager.defaultRspTimeoutMs);
            return;
        }

        // The reply's status is read from byte 7, not from the status argument.
        byte race_status = data[7];
        if(race_status != 0) {
            this.success = false;
            this.result = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            this.manager.setRspTimeout(MmiManager.defaultRspTimeoutMs);
            return;
        }

        // The first byte is fixed at 1, and the next two are copied from data[19] and data[20]. A
        // successful reply must therefore be at least 21 bytes long.
        byte[] linkedDevices = new byte[3];
        linkedDevices[0] = 1;
        linkedDevices[1] = data[19];
        linkedDevices[2] = data[20];

        byte[] extraData = null;
        // race_status is always 0 at this point, because nonzero values returned above.
        listener.onEnabled(race_status, (byte) 0, linkedDevices, extraData);

        packet.setStatus(PacketStatusEnum.Success);

        this.success = true;
        this.result = 0;
        this.manager.setRspTimeout(MmiManager.defaultRspTimeoutMs);
    }
}
