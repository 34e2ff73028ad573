/*
 * Turns suspend-update of module 26 on or off with a raceId 2304 command that carries the module
 * id bytes and 1 or 0. It tells the controller once the device confirms. enqueueRequest stores the
 * packet under logTag, and processResponse looks it up and sets respSuccess, statusCode and the
 * packet status together on each path.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SetAdaptiveEqSuspendUpdateStatusStage  extends  XmlRaceStage{
    /**
     * Sent in the payload and required in body[6..7] of the reply.
     */
    protected short moduleId = 26;

    int enabled;
    public SetAdaptiveEqSuspendUpdateStatusStage(AncController controller, boolean enabled) {
        super(controller);

        logTag = "AdvancedStageSetAdaptiveEqSuspendUpdateStatus";
        raceId = 2304;
        respType = 91;

        // Converted here so that enqueueRequest can cast it straight to the third payload byte.
        this.enabled = enabled ? 1 : 0;
    }

    @Override
    public  final void enqueueRequest() {
        byte[] bytes = HexUtils.shortToLittleEndianBytes(moduleId);
        byte[] cmdParam = new byte[]{bytes[0], bytes[1], (byte) enabled};
        RacePacket cmd = new RacePacket((byte) 90, raceId, cmdParam);
        cmdQueue.offer(cmd);
        packetsByName.put(logTag, cmd);
    }

    @Override
    public  final void processResponse(int raceId, byte[] body, byte respType, int status) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(body));
        RacePacket packet = packetsByName.get(logTag);

        // body[6..7]: module id, body[8]: status
        if (raceId == 2304 && body.length >= 9 && body[8] == 0x00) {
            short mId = HexUtils.packShortBigEndian(body[7], body[6]);
            logger.d(logTag, "module id = " + mId);
            // Set commands for module 25 share raceId 2304, so their replies are refused by this
            // check.
            if (mId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                packet.setStatus(PacketStatusEnum.NotSend);
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                // body[8] is always 0x00 here, and the second argument is the setting that was
                // sent, not one read back.
                controller.notifyAdaptiveEqSuspendUpdateStatus(body[8], (byte) enabled);
            }
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }

}
