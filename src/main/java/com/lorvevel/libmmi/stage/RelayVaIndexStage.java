/*
 * Reads the stored key 0xf2ea through a relay. send builds an inner 0xa00 request with size field
 * 100 and wraps it with toRelayPacket. The constructor sets raceCommandId 0xd01, relayCommandId
 * 0xa00 and relay true. onResponse accepts replies carrying the inner id 0xa00 and, since relay is
 * true, reports the index under the PARTNER id.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class RelayVaIndexStage extends MmiStage2 {
    private final short vaIndexKey = (short)0xf2ea;

    public RelayVaIndexStage(LorvevelMmiManager manager)  {
        super(manager);
        raceCommandId = 0xd01;
        responseId = 0x5d;

        relayCommandId = 0xa00;
        relayResponseId = 0x5b;
        relay = true;
    }

    @Override
    public final void send() {
        byte[] key = HexUtils.shortToLittleEndianBytes(vaIndexKey);
        byte[] size = HexUtils.shortToLittleEndianBytes((short)100);
        // The payload is four bytes: the key bytes, then the size bytes, each from
        // shortToLittleEndianBytes.
        byte[] payload = {key[0],key[1],size[0],size[1]};
        // The literal 0xa00 equals relayCommandId, the id the reply is matched against.
        RacePacket relayPacket = new RacePacket((byte)0x5a, 0xa00, payload);
        RacePacket packet = toRelayPacket(relayPacket);
        this.packetQueue.offer(packet);
        this.packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {
        logger.d(this.stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(raceRsp));

        // The null and length checks guard the reads of bytes 6 and 7 below. A rejected reply
        // changes no state.
        if (raceId != 0xa00 || raceRsp == null || raceRsp.length < 8) {
            return;
        }

        short nvkeyLength = HexUtils.packShortBigEndian(raceRsp[7], raceRsp[6]);
        // A non-zero length requires a reply of exactly 9 bytes; with length 0, any reply of 8
        // bytes or more passes.
        if(nvkeyLength != 0 && raceRsp.length != 9) {
            return;
        }
        logger.d(this.stageName, "MmiStageGetVaIndex " + (relay ? "Relay" : "") + " nvkeyLength: " + nvkeyLength);

        // Only length 1 yields a real index from byte 8. Example: bytes 6 and 7 giving 1, with
        // byte 8 = 2, report 2. Any other accepted length reports -1.
        if(nvkeyLength == 1) {
            byte index = raceRsp[8];
            resultSink.setVaIndex((relay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT).getId(), true, index);
        } else {
            resultSink.setVaIndex((relay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT).getId(), true, (byte)-1);
        }

        // Every reply that gets here counts as success, including the -1 case.
        RacePacket packet = this.packetMap.get(stageName);
        packet.setStatus(PacketStatusEnum.Success);
        this.success = true;
        this.result = 0;

    }
}
