/*
 * Reads the audio path with the same command 2305 query as GetAncStatusStage, using module id 0x0A
 * instead. handleResponse applies the same filters: the command must match, the byte at offset 8
 * must be zero, and the module id echoed at offsets 6–7 must equal the one sent. When all three
 * pass, byte 9 goes to the listener.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * <pre>
 *     desc  :  This class is used to get audio path
 * </pre>
 */
public class GetAudioPathStage extends MmiStage2 {

    final short moduleId = 0x0A;    //audio path

    public GetAudioPathStage(LorvevelMmiManager mmiManager) {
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
        logger.d(stageName, "MmiStageGetAudioPath resp packet: " + HexUtils.bytesToHexString(response));

        if (cmdId != commandId ) {
            return;
        }

        byte api = response[8];
        if (api != 0x00) {
            return;
        }

        short moduleId = HexUtils.packShortBigEndian(response[7], response[6]);
        logger.d(stageName, "module id = " + moduleId);
        if (moduleId != this.moduleId) { //audio path
            return;
        }

        // The status argument is not checked here, so any reply that passes the filters marks the
        // stored packet successful. success and resultCode are not assigned in this class.
        byte status1 = response[9];
        RacePacket p = packetMap.get(stageName);
        p.setStatus(PacketStatusEnum.Success);
        listener.onAudioPath(status1);
    }
}
