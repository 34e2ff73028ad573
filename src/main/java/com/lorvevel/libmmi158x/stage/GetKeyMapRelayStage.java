/*
 * Reads the key-to-action map from the partner side by wrapping a 0x0A00 read request inside a
 * 0x0D01 relay packet, then turns the reply into a list of CommandEntry slots. enqueueCommand
 * builds a four-byte inner payload, wraps it with wrapInRelay and records the outer packet in
 * cmdPacketMap under stageName. processResponse later fetches that same entry to set its status,
 * so it relies on enqueueCommand having run. Each slot is added to KeyMapModel, and the whole list
 * goes to resultSink.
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
 * 按键映射读取阶段（Relay 版本）
 */
public class GetKeyMapRelayStage extends RaceCommandStage {

    public GetKeyMapRelayStage(MmiStageManager mgr) {
        super(mgr);
        stageName = "MmiStageGetKeyMapRelay";
        // These are the outer relay command id and its expected response type; the relayed read
        // itself is described by extRaceId and extRaceType.
        this.raceId = 3329;        // 0x0D01
        this.respType = 93;        // 0x5D

        // enqueueCommand builds the inner packet with the literal 2560 rather than reading this
        // field.
        this.extRaceId = 2560;     // 0x0A00
        this.extRaceType = 91;     // 0x5B
        this.extendedFormat = true;                    // 启用 Relay
    }

    @Override
    public final void enqueueCommand() {
        // (short) -3370 is 0xF2D6 in two's complement, so the little-endian pair is 0xD6, 0xF2.
        byte[] idBytes = HexByteConverter.shortToLittleEndianBytes((short) -3370);
        // 100 becomes 0x64, 0x00; together with the id this gives a fixed four-byte payload.
        byte[] waitTimeBytes = HexByteConverter.shortToLittleEndianBytes((short) 100);
        byte[] payload = new byte[]{idBytes[0],  idBytes[1], waitTimeBytes[0], waitTimeBytes[1]};

        RacePacket inner =  new RacePacket((byte) 90, 2560, payload);
        RacePacket sendPacket = wrapInRelay(inner);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {
        logger.d(stageName, "MmiStageGetKeyMap " + (extendedFormat ? "Relay" : "") + " resp packet: " + HexByteConverter.bytesToHexString(respData));

        // A reply with any other id is ignored without touching the packet status or the success
        // fields.
        if (resId != 2560) return;

        int respHeaderLength = 8;
        // With fewer than 8 bytes the inner length at offsets 6–7 cannot be read, so the reply is
        // dropped silently.
        if (respData.length < respHeaderLength) return;

        int index = 6;
        // This is built from bytes 7 and 6, with byte 7 passed first; only zero versus non-zero
        // matters below.
        short respInnerLength = HexByteConverter.packShortBigEndian(respData[index + 1], respData[index]);
        logger.d(stageName, "MmiStageGetKeyMap resp length: " + respInnerLength);

        if (respInnerLength == 0) {
            // It doesn't exist key action setting.
            logger.d(stageName, "It doesn't exist key action setting.");

            // SlotCodec is set up through a static call, so the flag must be set before mapping()
            // reads it.
            SlotCodec.setFlag(extendedFormat, debugMode);
            List<CommandEntry> slots = SlotCodec.mapping();
            for (CommandEntry slot : slots) KeyMapModel.addPrimary(slot);
            resultSink.notifyListResult(
                    (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true,
                    slots);
        } else {
            // Everything after the 8-byte header is decoded, so a 20-byte reply yields a 12-byte
            // innerPayload; the inner length field does not trim it.
            byte[] innerPayload = new byte[respData.length - respHeaderLength];
            System.arraycopy(respData, respHeaderLength, innerPayload, 0, respData.length - respHeaderLength);

            SlotCodec.setFlag(extendedFormat, debugMode);
            List<CommandEntry> slots = SlotCodec.decode(HexByteConverter.bytesToHexCompact(innerPayload));
            for (CommandEntry slot : slots) KeyMapModel.addPrimary(slot);
            // extendedFormat is set to true in the constructor, so results are reported under the
            // PARTNER id.
            resultSink.notifyListResult(
                    (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                    true,
                    slots);
        }
        // Both branches reach this line, so any reply with id 2560 and at least 8 bytes ends as
        // Success.
        cmdPacketMap.get(stageName).setStatus(PacketStatusEnum.Success);
        respStatusSuccess = true;
        statusCode = 0;
    }
}
