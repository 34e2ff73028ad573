/*
 * Sends command 14 with a one-byte payload, 1 when the constructor flag is true and 0 when it is
 * false. The reply's status byte decides what the listener is told. Replies for other command ids
 * are ignored, and success and resultCode are left unassigned.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class SetTouchOnOffStage extends MmiStage2 {

    byte enabled;

    public SetTouchOnOffStage(LorvevelMmiManager mmiManager, boolean onOff) {
        super(mmiManager);

        this.stageName = "MmiStage_SetTouchOnOff";
        this.enabled = onOff ? (byte) 1 : (byte) 0;
        this.commandId = 14;
        this.packetType = 91;

        this.waitForStatus = true;
    }

    @Override
    public final void sendRequest() {
        byte[] payload = new byte[] {enabled};
        RacePacket racePacket = new RacePacket((byte) 90, commandId, payload);
        queue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        logger.d(stageName, "MmiStage_SetTouchOnOff resp packet: " + HexUtils.bytesToHexString(response));

        if (commandId != this.commandId)
            return;

        RacePacket p = packetMap.get(stageName);
        // On status 0 the listener gets back the value that was sent. On any other status it gets
        // -1, which cannot be confused with 0 or 1, and the packet is marked NotSend.
        if (status == 0) {
            listener.onTouchOnOff(enabled);
            p.setStatus(PacketStatusEnum.Success);
        }
        else {
            listener.onTouchOnOff((byte) -1);
            p.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
