/*
 * Sets out-of-ear detection of module 25 through a relay. The raceId 2304 set command is built as
 * an inner packet, and wrapForRelay wraps it in a raceId 3329 packet. Only the wrapped packet is
 * queued and stored under logTag, so processResponse updates that packet's status. On success the
 * controller receives the enabled value together with PARTNER.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public class SetAdaptiveEqOutOfEarDetectionStatusRelayStage extends XmlRaceStage {
    protected short moduleId = 25;
    /**
     * SetAdaptiveEqOutOfEarDetectionStatusStage reports AGENT for the same module, so this value
     * is what sets the relayed result apart.
     */
    protected AgentPartnerEnum partner = AgentPartnerEnum.PARTNER;
    int enabled;
    public SetAdaptiveEqOutOfEarDetectionStatusRelayStage(AncController controller,boolean enabled) {
        super(controller);

        logTag = "AdvancedStageSetAdaptiveEqOutOfEarDetectionStatusRelay";
        raceId = 3329;
        respType = 93;
        // The inner packet built in enqueueRequest uses this id, and processResponse checks
        // replies against the same value.
        wrappedRaceId = 2304;
        wrappedRespType = 91;
        wrapped = true;

        // Stored as 1 or 0 and sent as the third payload byte, after the two module id bytes.
        this.enabled = enabled ? 1 : 0;
    }

    @Override
    public  final void enqueueRequest() {
        byte[] bytes = HexUtils.shortToLittleEndianBytes(moduleId);
        byte[] cmdParam = new byte[]{bytes[0], bytes[1], (byte) enabled};
        RacePacket relayCmd = new RacePacket((byte) 90, wrappedRaceId, cmdParam);

        // The packet returned by wrapForRelay, not relayCmd, is the one that is queued and stored.
        RacePacket cmd = wrapForRelay(relayCmd);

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
            if (mId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                packet.setStatus(PacketStatusEnum.NotSend);
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                controller.notifyAdaptiveEqOutOfEarDetectionStatus(partner, (byte) enabled);
            }
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
