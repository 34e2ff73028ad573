/*
 * Reads ANC status and reports on/off, gain and, when the reply is long enough, an in-ear byte to
 * the listener. sendRequest sends command 2305 with the module id as a little-endian short and
 * stores the packet under stageName. handleResponse drops any reply whose command, byte at offset
 * 8 or echoed module id does not match, and only then updates that packet.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * <pre>
 *     desc  :  This class is used to get ANC status
 * </pre>
 */
public class GetAncStatusStage extends MmiStage2{

    /**
     * GetAudioPathStage also uses command 2305, so this id is what tells the two replies apart.
     */
    final short moduleId = 0x05;    //ANC

    public GetAncStatusStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.commandId = 2305;
        this.packetType = 91;
    }

    @Override
    public final void sendRequest() {
        byte[] id = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket racePacket = new RacePacket((byte) 90, commandId, id);
        queue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void handleResponse(int cmdId, byte[] response, byte status, int index) {
        logger.d(stageName, "MmiStageGetAncStatus resp packet: " + HexUtils.bytesToHexString(response));

        if (cmdId != commandId ) {
            return;
        }

        // A nonzero byte here makes the whole reply ignored, and the stored packet's status stays
        // as it was.
        byte api = response[8];
        if (api != 0x00) {
            return;
        }

        short moduleId = HexUtils.packShortBigEndian(response[7], response[6]);
        logger.d(stageName, "module id = " + moduleId);
        if (moduleId != this.moduleId) { //ANC
            return;
        }

        RacePacket p = packetMap.get(stageName);
        // Only a zero status sets success and resultCode. Any other status marks the packet
        // NotSend, but the listener is still called below.
        if (status == 0) {
            p.setStatus(PacketStatusEnum.Success);
            success = true;
            resultCode = 0;
        }
        else {
            p.setStatus(PacketStatusEnum.NotSend);
        }

        byte onOff = response[9];
        // The reply length picks the listener call. A reply of 13 or more bytes gives gain from
        // offsets 10–11 and in-ear from 12. A 12-byte reply gives gain only. Anything shorter
        // reports gain 100. Reading offset 9 needs at least 10 bytes.
        if (response.length >= 0x0D) {
            short gain = HexUtils.packShortBigEndian(response[11], response[10]);
            byte inEar = response[12];
            listener.onAncStatus(onOff, gain, inEar);
        }
        else if (response.length >= 0x0C) {
            short gain = HexUtils.packShortBigEndian(response[11], response[10]);
            listener.onAncStatus(onOff, gain);
        }
        else {
            listener.onAncStatus(onOff, (short) 100);
        }
    }
}
