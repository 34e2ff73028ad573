/*
 * Turns out-of-ear detection of module 25 on or off with a raceId 2304 command of three bytes: the
 * two module id bytes, then 1 or 0. enqueueRequest must run first because processResponse reads
 * the packet it stored under logTag. A reply is accepted only when it has at least 9 bytes,
 * body[8] is 0x00 and the module id matches. The controller then receives AGENT and the value that
 * was sent.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public class SetAdaptiveEqOutOfEarDetectionStatusStage extends XmlRaceStage{

    protected short moduleId = 25;
    /**
     * Reported with each successful result; the relay variant reports PARTNER instead.
     */
    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;
    int enabled;
    public SetAdaptiveEqOutOfEarDetectionStatusStage(AncController controller,boolean enabled) {
        super(controller);

        logTag = "AdvancedStageSetAdaptiveEqOutOfEarDetectionStatus";
        raceId = 2304;
        respType = 91;

        // true is sent as 1 and false is sent as 0.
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
            // Module 26 is set with the same raceId, so its replies are rejected here.
            if (mId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                packet.setStatus(PacketStatusEnum.NotSend);
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                // The reported value comes from the request, because the reply holds none.
                controller.notifyAdaptiveEqOutOfEarDetectionStatus(partner,(byte) enabled);
            }
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
