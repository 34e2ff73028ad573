/*
 * Reads the key-to-action map directly, with no relay: a 0x0A00 request carrying a fixed id and
 * wait time. The reply is turned into CommandEntry slots, either a default list when the reply
 * reports zero length or decoded from the bytes after an 8-byte header. Each slot is added to
 * KeyMapModel, and the list goes to resultSink. The sent packet is kept in cmdPacketMap under
 * stageName, so processResponse needs enqueueCommand to have run first.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.KeyMapModel;

import com.lorvevel.libmmi158x.stage.HexByteConverter;
import keymap.CommandEntry;
import protocol.SlotCodec;

import java.util.List;

/**
 * 按键映射读取阶段
 */
public class GetKeyMapStage extends RaceCommandStage {

    public GetKeyMapStage(MmiStageManager mgr) {
        super(mgr);
        stageName = "MmiStageGetKeyMap";
        // The command id and expected response type used when this stage is sent without a relay.
        this.raceId = 2560;    // 0x0A00
        this.respType = 91;    // 0x5B
    }

    @Override
    public final void enqueueCommand() {
        // (short) -3370 is 0xF2D6, giving the little-endian bytes 0xD6, 0xF2.
        byte[] idBytes = HexByteConverter.shortToLittleEndianBytes((short) -3370);
        // The wait time of 100 is encoded as 0x64, 0x00.
        byte[] waitTimeBytes = HexByteConverter.shortToLittleEndianBytes((short) 100);
        byte[] payload = new byte[]{idBytes[0],  idBytes[1], waitTimeBytes[0], waitTimeBytes[1]};

        RacePacket sendPacket =  new RacePacket((byte) 90, 2560, payload);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {
        logger.d(stageName, "MmiStageGetKeyMap " + (extendedFormat ? "Relay" : "") + " resp packet: " + HexByteConverter.bytesToHexString(respData));

        // Replies with another id leave the status fields untouched.
        if (resId != 2560) return;

        int respHeaderLength = 8;
        // The header must reach offset 7 for the length read below; shorter replies are dropped
        // without a status change.
        if (respData.length < respHeaderLength) return;

        int index = 6;
        // Response bytes 7 and 6 hold the inner length, with byte 7 passed first; zero selects the
        // default mapping.
        short respInnerLength = HexByteConverter.packShortBigEndian(respData[index + 1], respData[index]);
        logger.d(stageName, "MmiStageGetKeyMap resp length: " + respInnerLength);

        if (respInnerLength == 0) {
            // It doesn't exist key action setting.
            logger.d(stageName, "It doesn't exist key action setting.");

            // This configures SlotCodec's shared static state before mapping() or decode() runs;
            // the same call sits in both branches.
            SlotCodec.setFlag(extendedFormat, debugMode);
            List<CommandEntry> slots = SlotCodec.mapping();
            for (CommandEntry slot : slots) KeyMapModel.addPrimary(slot);
            resultSink.notifyListResult(
                    (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true,
                    slots);
        } else {
            // The payload copy starts at offset 8, so its size is respData.length - 8, for example
            // 12 bytes for a 20-byte reply.
            byte[] innerPayload = new byte[respData.length - respHeaderLength];
            System.arraycopy(respData, respHeaderLength, innerPayload, 0, respData.length - respHeaderLength);

            SlotCodec.setFlag(extendedFormat, debugMode);
            List<CommandEntry> slots = SlotCodec.decode(HexByteConverter.bytesToHexCompact(innerPayload));
            for (CommandEntry slot : slots) KeyMapModel.addPrimary(slot);
            // The id reported is PARTNER when extendedFormat is set and AGENT otherwise.
            resultSink.notifyListResult(
                    (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true,
                    slots);
        }
        // This is reached from either branch, so a well-formed reply always ends as Success with
        // statusCode 0.
        cmdPacketMap.get(stageName).setStatus(PacketStatusEnum.Success);
        respStatusSuccess = true;
        statusCode = 0;
    }
}
