/*
 * Reads the stored key 0xf2ea directly with race command 0xa00 and a size field of 100, then
 * reports the index from the reply through resultSink.setVaIndex. It uses the same request and
 * parsing as RelayVaIndexStage, but without relay wrapping. This class never sets relay, so the
 * reported id depends on the inherited value.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class VaIndexStage extends MmiStage2 {
    private final short vaIndexKey = (short)0xf2ea;

    public VaIndexStage(LorvevelMmiManager manager)  {
        super(manager);
        raceCommandId = 0xa00;
        responseId = 0x5b;
    }

    @Override
    public final void send() {
        byte[] key = HexUtils.shortToLittleEndianBytes(vaIndexKey);
        byte[] size = HexUtils.shortToLittleEndianBytes((short)100);
        // The payload is four bytes: the key bytes, then the size bytes, each from
        // shortToLittleEndianBytes.
        byte[] payload = {key[0],key[1],size[0],size[1]};
        RacePacket packet = new RacePacket((byte)0x5a, 0xa00, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {
        logger.d(this.stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(raceRsp));

        // Unlike the relayed stage, there is no null or minimum-length check here, so the reply
        // must hold bytes 6 and 7.
        if (raceId != 0xa00) {
            return;
        }

        // The key length is combined from bytes 7 and 6, byte 7 passed first.
        short nvkeyLength = HexUtils.packShortBigEndian(raceRsp[7], raceRsp[6]);
        // Length 0 is accepted at any reply size; a non-zero length requires exactly 9 bytes.
        if(nvkeyLength != 0 && raceRsp.length != 9) {
            return;
        }
        logger.d(this.stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " nvkeyLength: " + nvkeyLength);

        // Example: length 1 with byte 8 = 3 reports 3. Length 0, or any other accepted length,
        // reports -1.
        if(nvkeyLength == 1) {
            byte index = raceRsp[8];
            resultSink.setVaIndex((relay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT).getId(), true, index);
        } else {
            resultSink.setVaIndex((relay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT).getId(), true, (byte)-1);
        }

        RacePacket packet = this.packetMap.get(stageName);
        // Every reply that gets this far counts as success, including the -1 case.
        packet.setStatus(PacketStatusEnum.Success);
        this.success = true;
        this.result = 0;

    }
}
